/*
 * Receives the outcome of a Completable that saves a painting to storage for
 * TaskFinishedWithRecommendListActivity. onSubscribe hands the Disposable to the activity. Then
 * either onComplete or onError ends the export on the activity and shows a toast. The error path
 * also samples the exception into Crashlytics by a remote-config ratio and logs an analytics
 * event.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.Analytics

import android.widget.Toast

import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.BundleHelper
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.RandomSource
import com.ixvonix.lib.ToastHelper
import com.norsalix.art.utils.FirebaseRemoteConfigManager

class DownloadCompletableObserver(val activity: TaskFinishedWithRecommendListActivity) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {
        // Stored on the activity so that the activity holds the handle to cancel the running
        // export.
        activity.videoDisposable = d
    }

    override fun onError(e: Throwable) {
        e.let {
            FirebaseRemoteConfigManager.instance.run {
                //Firebase权重策略
                val prop = defaultValues
                prop["non_fatal_report_ratio"].let {
                    (it as Long).let {
                        getLong(it, "non_fatal_report_ratio").let {
                            // A ratio of zero or less falls back to 100, the full rate. For
                            // example, ratio 30 records the exception only when the random draw is
                            // below 30.
                            val ratio = if (it > 0) it else 100L
                            if(ratio.toInt() > RandomSource.Default.nextInt(0, 100)) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }
                }
            }
        }

        // Called before the toast on both outcomes, so the activity leaves its export state
        // whether the save worked or not.
        activity.onExportEnd()
        ToastHelper.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
        val bundle = BundleHelper.bundleOf("type", "Download painting to SD card failed")
        Analytics.Tracker.reportEvent(bundle, "ErrorMessage_onCreate")
    }

    override fun onComplete() {
        activity.onExportEnd()
        ToastHelper.makeText(activity, R.string.toast_message_download_complete, Toast.LENGTH_SHORT).show()
    }
}
