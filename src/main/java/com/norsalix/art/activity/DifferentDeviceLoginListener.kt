package com.norsalix.art.activity

import com.ixvonix.lib.CloudSyncHelper
import com.ixvonix.lib.LoginConflictDialog

class DifferentDeviceLoginListener(private val activity: PaintingTaskListActivity): CloudSyncHelper.CloudSyncCallback {
    override fun onLogInOnAnotherDevice() {
        // The dialog appears only when shouldShow allows it.
        if (LoginConflictDialog.shouldShow(activity)) {
            LoginConflictDialog().apply {
                // Back presses and outside taps cannot dismiss the dialog.
                setCancelable(false)
                listener = LoginSyncDialogCallback(activity)
                show(activity.supportFragmentManager, "log_in_on_different_device")
            }
        }
    }

    /**
     * Errors and the other login outcomes change nothing here.
     */
    override fun onError(error: Throwable) {

    }

    override fun onFirstLogIn() {

    }

    override fun onLogInOnSameDevice() {

    }

}
