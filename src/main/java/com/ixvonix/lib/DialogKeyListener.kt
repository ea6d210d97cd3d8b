package com.ixvonix.lib

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment

/** The back key closes the dialog fragment. */
class DialogKeyListener(private val fragment: DialogFragment) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }
        if (event.action == KeyEvent.ACTION_UP) {
            fragment.dismissAllowingStateLoss()
        }
        return true
    }
}
