/*
 * Runs a data sync after a login attempt: success sets progress to 20 and syncs ten data types in
 * a background coroutine, while failure reports an error straight to the listener. Each
 * callback-based SyncManager.syncData call is wrapped in suspendCoroutine with a SyncStepCallback,
 * which decrements a shared pending counter, advances progress toward 100 and resumes the
 * coroutine. Results reach the listener on the main thread.
 */
package com.ixvonix.lib

import android.content.Context
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class SyncOnLoginCallback(
        activity: FragmentActivity,
        private val callback: SyncManager.SyncListener,
        private val forceSync: Boolean) : LoginHelper.LoginCallbackInterface {
    private val context: Context = activity

    override fun onLoginSuccess() {
        // set sync percent to 20% immediately
        SyncManager.setSyncProgress(20)

        syncAllData2(context, forceSync)
    }

    override fun onLoginFailed() {
        callback.onError(Throwable("Log in failed"))
    }

    private fun syncAllData2(context: Context, forceSync: Boolean){
        // The scope has no dispatcher, so the coroutine runs on Dispatchers.Default.
        CoroutineScope(Job()).launch {
            try {
                // Both lists hold ten types; the premium one swaps type_ad_ticket and type_my_work
                // for type_resource and type_execute.
                val types: List<String> = if (FeatureFlags2.isHasPremiumPass())
                    listOf("type_device_info", "type_hint", "type_diamond",
                        "type_unlock_task", "type_resource", "type_execute", "type_settings",
                        "type_achievement", "type_gift", "type_shared_preference")
                else listOf("type_device_info", "type_hint", "type_diamond", "type_ad_ticket",
                        "type_unlock_task", "type_my_work", "type_settings", "type_achievement",
                        "type_gift", "type_shared_preference")
                val totalQueueCount = types.size

                // Shared by every step callback; each type waits for its callback before the next
                // starts, so only one callback updates it at a time.
                val queueCounter = Ref.IntRef()
                queueCounter.element = totalQueueCount

                // sync each data type one after another; a failed type does not stop the others,
                // and the last failure is reported once all have run
                var failed: Throwable? = null
                types.forEach { type ->
                    try {
                        // Suspends until the step callback resumes it; an onError resumption
                        // rethrows here.
                        suspendCoroutine<Int> { continuation ->
                            SyncManager.syncData(context, SyncStepCallback(queueCounter,
                                totalQueueCount, continuation), type, deviceInfoForceSync = false,
                                forcePush = forceSync)
                        }
                    } catch (error: Throwable) {
                        failed = error
                    }
                }
                failed?.let { throw it }

                withContext(Dispatchers.Main) {
                    callback.onSuccess()
                }
            } catch (error: Throwable) {
                withContext(Dispatchers.Main) {
                    callback.onError(error)
                }
            }
        }
    }

    /**
     * Each instance must be called back exactly once, since a second resume of the same
     * continuation throws IllegalStateException. Errors count as finished steps, so progress
     * reaches 100 even when types fail; with total 10 the first callback gives 20 + 1 * 80 / 10 =
     * 28.
     */
    class SyncStepCallback(
        private val pending: Ref.IntRef,
        private val total: Int,
        private val continuation: Continuation<Int>
    ) : SyncManager.SyncListener {
        override fun onSuccess() {
            pending.element--
            SyncManager.setSyncProgress(20 + (total - pending.element) * 80 / total)
            continuation.resume(pending.element)
        }

        override fun onError(error: Throwable) {
            pending.element--
            SyncManager.setSyncProgress(20 + (total - pending.element) * 80 / total)
            continuation.resumeWithException(error)
        }
    }
}
