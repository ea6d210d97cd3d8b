package com.ixvonix.lib

import android.app.Activity
import android.content.Context

/**
 * Cloud save bookkeeping: which kinds of local data ("type_shared_preference", "type_ad_ticket",
 * ...) changed since they were last uploaded.
 */
object SyncManager {
    const val TAG = "SyncManager"

    /** Records that the data of the type changed and waits for upload. */
    @JvmStatic
    fun checkAndUploadData(context: Context, type: String) {
        val prefs = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val changed = HashSet(prefs.getStringSet("prefSyncChangedTypes", emptySet()) ?: emptySet())
        if (changed.add(type)) {
            prefs.edit().putStringSet("prefSyncChangedTypes", changed).apply()
        }
    }

    /** The same bookkeeping, asked for from a screen. */
    @JvmStatic
    fun checkAndUploadDataWithDialog(activity: Activity, type: String) {
        checkAndUploadData(activity, type)
    }
}
