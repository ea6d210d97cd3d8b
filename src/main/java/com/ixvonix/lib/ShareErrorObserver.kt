/*
 * Reports how an image share finished back to a TaskDetailDialog. On subscribe it hands the
 * Disposable to the dialog so the dialog can cancel it. On success it hides the progress
 * indicator. On failure it shows a toast, logs, sends a sampled Crashlytics report, hides progress
 * and records an analytics event.
 */
package com.ixvonix.lib

import android.widget.Toast
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import androidx.fragment.app.FragmentActivity
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlin.random.Random

class ShareErrorObserver(
    private val activity: FragmentActivity,
    private val dialog: TaskDetailDialog
) : CompletableObserver {
    
    override fun onSubscribe(d: Disposable) {
        dialog.imageDisposable = d
    }
    
    override fun onComplete() {
        TaskDetailDialog.TAG
        dialog.hideProgress()
    }
    
    override fun onError(e: Throwable) {
        ToastUtils.makeText(activity, R.string.toast_message_share_fail, Toast.LENGTH_SHORT).show()
        AppLog.d(
            TaskDetailDialog.TAG,
            e.message.toString()
        )
        // Report only a sampled share of non-fatal errors
        val manager = FirebaseRemoteConfigManager.getInstance()
        val ratio = manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
        // A ratio of 0 or below counts as 100, so every error is reported. For example, ratio 30
        // reports only when nextInt(0, 100) returns 0..29, about 30% of errors.
        if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        dialog.hideProgress()
        Analytics.Tracker.reportEvent(BundleHelper.of("type", "Failed to share image"), "ErrorMessage_onCreate")
    }
}
