package com.ixvonix.lib

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.os.PersistableBundle
import com.norsalix.art.service.SavedGamesJobService
import android.content.Context
import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Cloud save bookkeeping: which kinds of local data ("type_shared_preference", "type_ad_ticket",
 * ...) changed since they were last uploaded.
 */
object SyncManager {
    const val TAG = "SyncManager"

    /** Told how one sync step ended. */
    interface SyncListener {
        fun onSuccess()
        fun onError(error: Throwable)
    }

    /** Told what the device check found: no saved data yet, data of this device, or of another one. */
    interface CloudSyncCallback {
        fun onFirstLogIn()
        fun onLogInOnSameDevice()
        fun onLogInOnAnotherDevice()
        fun onError(error: Throwable)
    }

    interface DeviceCheckListener : CloudSyncCallback

    /** The last sync state, seeded from the prefs. */
    @JvmStatic
    val syncStatusHolder by lazy { SyncStateHolder() }

    /** Percent done of the sync that runs. */
    @JvmField
    val syncProgress = MutableLiveData<Int>()

    /** Keeps the state; a finished sync also keeps its time. */
    @JvmStatic
    fun setLastSyncState(context: Context, state: String) {
        val prefs = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val time = if (state == "SYNCED") {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())
        } else {
            prefs.getString("prefLastSyncTimeString", "") ?: ""
        }
        prefs.edit().putString("prefLastSyncState", state).putString("prefLastSyncTimeString", time).apply()
        syncStatusHolder.state.postValue(SyncState(state, time))
    }

    @JvmStatic
    fun setSyncProgress(progress: Int) {
        syncProgress.postValue(progress)
    }

    /** Cloud save is offered only without the premium pass. */
    @JvmStatic
    fun isLogInEnabled(): Boolean = !FeatureFlags2.isHasPremiumPass()

    /** Records that the data of the type changed; a signed-in account's upload runs a minute later (SavedGamesJobService). */
    @JvmStatic
    fun checkAndUploadData(context: Context, type: String) {
        val prefs = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val changed = HashSet(prefs.getStringSet("prefSyncChangedTypes", emptySet()) ?: emptySet())
        if (changed.add(type)) {
            prefs.edit().putStringSet("prefSyncChangedTypes", changed).apply()
        }
        if (LoginHelper.isLoggedIn(context)) {
            val job = JobInfo.Builder(SavedGamesJobService.JOB_ID, ComponentName(context, SavedGamesJobService::class.java))
                .setMinimumLatency(SavedGamesJobService.JOB_MS_DELAY.toLong())
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(PersistableBundle().apply { putString("extra_type", type) })
            context.getSystemService(JobScheduler::class.java)?.schedule(job.build())
        }
    }

    /** The same bookkeeping, asked for from a screen. */
    @JvmStatic
    fun checkAndUploadDataWithDialog(activity: Activity, type: String) {
        checkAndUploadData(activity, type)
    }

    // The screens name the same bookkeeping so too.
    @JvmStatic
    fun markChanged(context: Context, type: String) = checkAndUploadData(context, type)

    @JvmStatic
    fun sync(context: Context, type: String) = checkAndUploadData(context, type)

    @JvmStatic
    fun requestSync(context: Context, type: String) = checkAndUploadData(context, type)

    @JvmStatic
    fun loadStringSet(context: Context, key: String): MutableSet<String> =
        HashSet(context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getStringSet(key, emptySet()) ?: emptySet())

    @JvmStatic
    fun saveStringSet(context: Context, key: String, values: Set<String>) {
        context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putStringSet(key, values).apply()
    }

    /** Logs the account out here: the cloud keeps its data, this device forgets the account. */
    @JvmStatic
    fun checkRemoteDataThenLogIn(activity: Activity, callback: LoginHelper.Callback) {
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut()
        LoginHelper.userId = null
        callback.onComplete()
    }
}
