/*
 * Handles the login conflict dialog's two choices: sync all data, or check remote data and then
 * log in.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.SyncManager
import com.ixvonix.lib.syncAllData
import com.ixvonix.lib.LoginConflictDialog
import com.ixvonix.lib.SyncDataCallback

class LoginSyncDialogCallback(
    private val activity: PaintingTaskListActivity
) : LoginConflictDialog.Listener {

    override fun onSync() {
        // SYNCING is stored before the sync call, so the state is set before any sync callback can
        // run.
        SyncManager.setLastSyncState(activity, "SYNCING")
        SyncManager.syncAllData(activity, SyncDataCallback(activity), false)
    }

    override fun onLogIn() {
        val callback = LoginStateNoneCallback(activity)
        // On completion this callback stores NONE as the last sync state.
        SyncManager.checkRemoteDataThenLogIn(activity, callback)
    }
}
