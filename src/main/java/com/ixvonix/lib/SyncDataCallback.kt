package com.ixvonix.lib

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.coloring.book.paint.by.number.sing2.R

/** Ends the sync chosen in the log-in conflict dialog: keeps its outcome as the last sync state. */
class SyncDataCallback(private val activity: FragmentActivity) : SyncManager.SyncListener {
    override fun onSuccess() {
        SyncManager.setLastSyncState(activity, "SYNCED")
    }

    override fun onError(error: Throwable) {
        ToastHelper.makeText(activity, activity.getString(R.string.log_in_failed), Toast.LENGTH_LONG).show()
        SyncManager.setLastSyncState(activity, "FAILED")
    }
}
