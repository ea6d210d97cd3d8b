/*
 * Observes an image-share Completable for TaskDetailDialog. The subscription is stored on the
 * dialog, and both completion and error hide its progress. An error also shows a failure toast,
 * logs the message, may report to Crashlytics and sends an analytics event.
 */
package com.ixvonix.lib

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlin.random.Random

internal class ShareCallback(
    private val activity: FragmentActivity,
    private val viewModel: TaskDetailDialog
) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {
        viewModel.imageDisposable = d
    }

    override fun onComplete() {
        viewModel.hideProgress()
    }

    override fun onError(e: Throwable) {
        ToastUtils.makeText(activity, R.string.toast_message_share_fail, Toast.LENGTH_SHORT)
            .show()
        AppLog.d(TaskDetailDialog.TAG, e.message.toString())
        val manager = FirebaseRemoteConfigManager.getInstance()
        // Example: a ratio of 30 reports when the draw from 0 to 99 is below 30, about 30% of
        // errors; 0 or less becomes 100, and 100 or more reports every error.
        val ratio = manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
        if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e)  // report e to Firebase
        }

        viewModel.hideProgress()
        Analytics.Tracker.reportEvent(
            BundleHelper.of("type", "Failed to share image"),
            "ErrorMessage_onCreate"
        )
    }
}
