/*
 * Sync callback that reacts only to a login from another device by showing a conflict dialog whose
 * choices go to LoginSyncDialogCallback; error, first-login and same-device events do nothing.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.SyncManager
import com.ixvonix.lib.LoginConflictDialog

class DifferentDeviceLoginListener(private val activity: PaintingTaskListActivity): SyncManager.CloudSyncCallback {
    override fun onLogInOnAnotherDevice() {
        if (LoginConflictDialog.shouldShow(activity)) {
            LoginConflictDialog().apply {
                // Non-cancelable, so back press or an outside tap cannot dismiss the conflict.
                setCancelable(false)
                listener = LoginSyncDialogCallback(this@DifferentDeviceLoginListener.activity)
                show(this@DifferentDeviceLoginListener.activity.supportFragmentManager, "log_in_on_different_device")
            }
        }
    }

    override fun onError(error: Throwable) {

    }

    override fun onFirstLogIn() {

    }

    override fun onLogInOnSameDevice() {

    }

}
