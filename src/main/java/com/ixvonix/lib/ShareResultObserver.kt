/*
 * An RxJava CompletableObserver for the share export on the finished-task activity. It hands the
 * subscription's Disposable to the activity, and it calls onExportEnd on both success and failure.
 * A failure also shows a toast, sends a remote-config percentage of errors to Crashlytics and logs
 * an analytics error event.
 */
package com.ixvonix.lib

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import android.os.Bundle
import android.widget.Toast
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlin.random.Random

class ShareResultObserver(private val activity: TaskFinishedWithRecommendListActivity) : CompletableObserver {

    override fun onSubscribe(d: Disposable) {
        // Keeping the Disposable on the activity lets the activity cancel the export.
        activity.disposable = d
    }

    override fun onComplete() {
        activity.onExportEnd()
    }

    override fun onError(e: Throwable) {
        ToastUtils.makeText(activity, R.string.toast_message_share_fail, Toast.LENGTH_SHORT).show()
        val manager = FirebaseRemoteConfigManager.getInstance()
        val nonFatalRate = manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
        // Only the configured percentage of failures is reported; a non-positive ratio reports all of them
        if ((if (nonFatalRate <= 0L) 100L else nonFatalRate).toInt() > Random.nextInt(0, 100)) {
            // Take a ratio of 30: nextInt returns 0..99, 30 of those values fall below 30, and so
            // about 30% of errors are recorded. A ratio of 100 or more records every error.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        activity.onExportEnd()
        val bundle = Bundle().apply {
            putString("type", "Failed to share image")
        }
        Analytics.Tracker.reportEvent(bundle, "ErrorMessage_onCreate")
    }
}
