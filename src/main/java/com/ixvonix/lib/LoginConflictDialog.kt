package com.ixvonix.lib

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * Tells that the account was used on another device since: sync that device's data here, or log
 * in again with this device's data.
 */
class LoginConflictDialog : BaseDialogFragment() {

    interface Listener {
        fun onSync()
        fun onLogIn()
    }

    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        showing = true
        return AlertDialog.Builder(requireContext())
            .setMessage("Your account was used on another device.")
            .setPositiveButton("Sync") { _, _ -> listener?.onSync() }
            .setNegativeButton("Log in again") { _, _ -> listener?.onLogIn() }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        showing = false
        super.onDismiss(dialog)
    }

    companion object {
        /** Whether one is on screen now. */
        @JvmField
        var showing = false

        /** One at a time, and only over a screen still running. */
        @JvmStatic
        fun shouldShow(activity: FragmentActivity): Boolean = !showing && !activity.isFinishing
    }
}
