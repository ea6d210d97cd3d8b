package com.norsalix.art.service

import android.annotation.TargetApi
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AppLogger
import com.ixvonix.lib.DispatchRunnable5
import com.ixvonix.lib.LocalPushAllUsers
import com.ixvonix.lib.LocalPushInProgressType
import com.ixvonix.lib.LocalPushInactive3Days
import com.ixvonix.lib.LocalPushInactive5Days
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.TaskExecutor
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.random.Random

@TargetApi(Build.VERSION_CODES.O)
class LocalPushJobService : JobService() {

    companion object {
        /**
         * One hour = 3,600,000 ms, which fits in an Int.
         */
        private val CHECK_INTERVAL_MS = TimeUnit.HOURS.toMillis(1).toInt()
        val DEFAULT_INTERVAL_MS = TimeUnit.HOURS.toMillis(1).toInt()

        /**
         * Runs asynchronously on the IO dispatcher and returns at once. A null context schedules
         * nothing.
         */
        fun reschedule(context: Context?) {
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                AppLogger.log("LocalPushJobService", "reschedule")
                try {
                    val timeUntilNextCheck = CHECK_INTERVAL_MS.getMillisUntilNextCheck()
                    AppLogger.log("LocalPushJobService", "next check time from now: " + timeUntilNextCheck)
                    // The job may run anywhere in a one-hour window after the wait. For example, a
                    // wait of 1,200,000 ms gives a deadline of 4,800,000 ms.
                    val deadline = timeUntilNextCheck + CHECK_INTERVAL_MS

                    if (context != null) {
                        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
                        if (jobScheduler != null) {
                            // Cancelling first keeps at most one pending job with id 130.
                            jobScheduler.cancel(130)

                            val jobInfoBuilder = JobInfo.Builder(130,
                                    ComponentName(context, LocalPushJobService::class.java))
                                    .setMinimumLatency(timeUntilNextCheck.toLong())
                                    .setOverrideDeadline(deadline.toLong())
                                    .setBackoffCriteria(30000, 0)

                            val bundle = PersistableBundle()
                            bundle.putBoolean("jsm_manual_periodic", true)

                            jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                    .setRequiresDeviceIdle(false)
                                    .setRequiresCharging(false)
                                    .setPersisted(true)
                                    .setExtras(bundle)
                            jobScheduler.schedule(jobInfoBuilder.build())
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.log("LocalPushJobService", "e " + e.localizedMessage)

                    val manager = FirebaseRemoteConfigManager.instance
                    val reportRatio = manager.getLong(
                            manager.defaultValues["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
                    // Ratio is a percentage, and non-positive values count as 100. With a ratio of
                    // 25, an exception is reported when nextInt(0, 100) is below 25, about a
                    // quarter of the time.
                    if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > Random.nextInt(0, 100)) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }

        /**
         * Milliseconds from now until the earliest of the four local push types is due. If none
         * has a next time, it returns one day (86,400,000 ms).
         */
        private fun Int.getMillisUntilNextCheck(): Int {
            val lastSessionTime = PrefsUtil.getLong("prefAppLastLaunchTimestamp")

            val timerAwaitTime = listOfNotNull(
                    LocalPushAllUsers.nextTriggerTime(lastSessionTime),
                    LocalPushInactive3Days.nextTriggerTime(lastSessionTime),
                    LocalPushInactive5Days.nextTriggerTime(lastSessionTime),
                    LocalPushInProgressType.nextTriggerTime(lastSessionTime)).minOrNull()

            val minTime = timerAwaitTime ?: Long.MAX_VALUE

            if (minTime == Long.MAX_VALUE) {
                return TimeUnit.DAYS.toMillis(1).toInt()
            }

            return (minTime - System.currentTimeMillis()).toInt()
        }

        val pendingPushes = arrayListOf<Any>()

        fun getStringOrNull(property: String, json: JSONObject): String? = if (json.has(property)) {
            json.getString(property)
        } else {
            null
        }

        var isScheduled = false
    }

    /**
     * Returns true because the work finishes on another thread. Each run schedules the next
     * one-shot job, then finishes without asking for a retry.
     */
    override fun onStartJob(params: JobParameters): Boolean {
        TaskExecutor.execute(DispatchRunnable5(22, this, params))
        return true
    }

    /**
     * Returning true asks the system to run the job again if it is stopped early.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return true
    }
}
