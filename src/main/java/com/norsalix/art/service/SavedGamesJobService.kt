package com.norsalix.art.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Build
import com.ixvonix.lib.SavedGamesSync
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

    override fun onStartJob(params: JobParameters): Boolean {
        TaskExecutor.execute {
            if (SavedGamesSync.uploadToGDrive(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                jobFinished(params, true)
            } else if (Build.VERSION.SDK_INT >= 30) {
                jobFinished(params, true)
            }
        }
        return false
    }

    /**
     * Returning false means a stopped job is not rescheduled.
     */
    override fun onStopJob(params: JobParameters?) = false
}
