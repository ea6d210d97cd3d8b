/*
 * Receives the String result of a Single that saves a painting for
 * TaskFinishedWithRecommendListActivity. The Disposable goes to the activity, then onSuccess or
 * onError ends the export and shows a toast. On error the exception is sampled into Crashlytics by
 * a remote-config ratio, and an analytics event is logged under the key extra_type.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.Analytics

import android.widget.Toast

import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.BundleHelper
import com.ixvonix.lib.EventReporter
import io.reactivex.disposables.Disposable
import com.ixvonix.lib.RandomSource
import io.reactivex.SingleObserver
import com.ixvonix.lib.ToastHelper
import com.norsalix.art.utils.FirebaseRemoteConfigManager

class DownloadSingleObserver(val activity: TaskFinishedWithRecommendListActivity) : SingleObserver<String> {
    override fun onSubscribe(d: Disposable) {
        activity.videoDisposable = d
    }

    /**
     * The emitted string is not used, so success only ends the export and confirms it.
     */
    override fun onSuccess(t: String) {
        activity.onExportEnd()
        ToastHelper.makeText(activity, R.string.toast_message_download_complete, Toast.LENGTH_SHORT).show()
    }

    override fun onError(e: Throwable) {
        e.let {
            FirebaseRemoteConfigManager.instance.run {
                //Firebase权重策略
                val prop = defaultValues
                prop["non_fatal_report_ratio"].let {
                    (it as Long).let {
                        getLong(it, "non_fatal_report_ratio").let {
                            // Ratios of zero or less fall back to 100. For example, ratio 5
                            // records the exception only when the draw is below 5.
                            val ratio = if (it > 0) it else 100L
                            if(ratio.toInt() > RandomSource.Default.nextInt(0, 100)) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }
                }
            }
        }

        // Runs whether or not the exception was recorded, so the activity leaves its export state
        // on every failure.
        activity.onExportEnd()
        ToastHelper.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
        val bundle = BundleHelper.bundleOf("extra_type", "Download painting to SD card failed")
        Analytics.Tracker.reportEvent(bundle, "ErrorMessage_onCreate")
    }
}
