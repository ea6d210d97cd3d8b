/*
 * Acts as the observer of a download Completable. It hands the subscription's Disposable to the
 * dialog. On success or failure it hides the dialog's progress and shows a toast, and on failure
 * it may also report the error and log an analytics event.
 */
package com.ixvonix.lib

import io.reactivex.disposables.Disposable
import androidx.fragment.app.FragmentActivity

import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.utils.FirebaseRemoteConfigManager

import kotlin.random.Random
import io.reactivex.CompletableObserver

class DownloadObserver(
    private val activity: FragmentActivity,
    private val downloadTask: TaskDetailDialog
) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {
        // Stored so that the dialog holds the handle for the running download.
        downloadTask.downloadDisposable = d
    }

    override fun onComplete() {
        downloadTask.hideProgress()
        ToastHelper.makeText(activity, R.string.toast_message_download_complete, 0).show()
    }

    override fun onError(e: Throwable) {
        val manager = FirebaseRemoteConfigManager.getInstance()
        val defaultRatio = manager.defaults["non_fatal_report_ratio"] as Long
        val ratio = manager.getLong(defaultRatio, "non_fatal_report_ratio")
        // A non-positive ratio means every error is reported
        if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        downloadTask.hideProgress()
        ToastHelper.makeText(activity, R.string.toast_message_download_fail, 0).show()
        Analytics.Tracker.reportEvent(
            AppUtils.stringBundle("type", "Download painting to SD card failed"),
            "ErrorMessage_onCreate"
        )
    }
}
