package com.norsalix.art.model

/** A dialog that its activity can close. */
interface HintControlInterface {
    fun closeDialogFragment()
}
