package com.ixvonix.lib

import android.content.Context

/** Pushes this device's data of one kind (type) to the account's cloud save; the sync's listener records the outcome. */
class SavedGamesSyncTask(
    private val context: Context,
    private val type: String,
    private val sync: SavedGamesSync
) : Runnable {
    override fun run() = SyncManager.syncData(context, sync.listener, type, false, true)
}
