package com.norsalix.art.service

import android.app.job.JobParameters
import android.app.job.JobService
import com.ixvonix.lib.ForwardingRunnable2
import com.ixvonix.lib.TaskExecutor
import java.util.concurrent.TimeUnit

class SavedGamesJobService : JobService() {

    companion object {
        const val JOB_ID = 0

        /**
         * One minute = 60,000 ms.
         */
        val JOB_MS_DELAY = TimeUnit.MINUTES.toMillis(1).toInt()
    }

    /** The upload of the job's "extra_type" runs off the main thread (ForwardingRunnable2 case 26). */
    override fun onStartJob(params: JobParameters): Boolean {
        TaskExecutor.execute(ForwardingRunnable2(26, params, this))
        return false
    }

    /**
     * Returning false means a stopped job is not rescheduled.
     */
    override fun onStopJob(params: JobParameters?) = false
}
