package com.norsalix.art.model

/** An activity that keeps the dialog it may close. */
interface ActivityCallFragmentListener {
    fun setListener(listener: HintControlInterface?)
}
