package com.ixvonix.lib

import android.widget.EditText

/** A dialog with one text field; its holders send the typed text on. */
class InputDialog : BaseDialogFragment() {
    /** Sends the field's text to the dialog's submit action. */
    class Holder(@JvmField val editText: EditText, private val onSubmit: (String) -> Unit) {
        fun submit(text: String) = onSubmit(text)
    }

    /** A keyed input row: the confirm callback gets the row's key with the text. */
    class InputHolder(@JvmField val input: EditText, @JvmField val callback: Callback) {
        interface Callback {
            fun onConfirm(key: String, text: String)
        }

        companion object {
            @JvmField
            val VIEW_TYPE = 0
        }
    }
}
