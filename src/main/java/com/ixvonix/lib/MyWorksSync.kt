package com.ixvonix.lib

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

/** The cloud-save state the my-works header shows: the last sync state and the running sync's percent. */
class SyncViewModel : ViewModel() {
    val loginStatus: LiveData<SyncState> = SyncManager.syncStatusHolder.state
    val syncStatus: LiveData<Int> = SyncManager.syncProgress
}

/** Shows the my-works header for a sync state: signed out, syncing, synced, or logging out. */
class SyncStateObserver(private val activity: FragmentActivity, private val fragment: MyWorksFragment) :
    Observer<SyncState> {
    override fun onChanged(value: SyncState) {
        when (value.status) {
            "SYNCING" -> fragment.showSyncingState()
            "SYNCED" -> fragment.showSyncedAccount(value.time)
            "LOGGING_OUT" -> {
                fragment.loggingOutAccountName?.text = LoginHelper.getDisplayName(activity)
                fragment.notLoggedInLayout?.visibility = View.INVISIBLE
                fragment.loggingInLayout?.visibility = View.INVISIBLE
                fragment.logInSyncedLayout?.visibility = View.INVISIBLE
                fragment.loggingOutLayout?.visibility = View.VISIBLE
            }
            else -> {
                fragment.notLoggedInLayout?.visibility = View.VISIBLE
                fragment.loggingInLayout?.visibility = View.INVISIBLE
                fragment.logInSyncedLayout?.visibility = View.INVISIBLE
                fragment.loggingOutLayout?.visibility = View.INVISIBLE
            }
        }
    }
}

/** A tab label with a chosen and an unchosen look. */
interface SelectableTabView {
    fun isSelected(): Boolean
    fun select()
    fun deselect()
}
