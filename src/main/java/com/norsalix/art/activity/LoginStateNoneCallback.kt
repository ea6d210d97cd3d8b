/*
 * Login helper callback that stores "NONE" as the activity's last sync state once login completes.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.SyncManager
import com.ixvonix.lib.LoginHelper

class LoginStateNoneCallback(
    private val activity: PaintingTaskListActivity
) : LoginHelper.Callback {
    override fun onComplete() {
        SyncManager.setLastSyncState(activity, "NONE")
    }
}
