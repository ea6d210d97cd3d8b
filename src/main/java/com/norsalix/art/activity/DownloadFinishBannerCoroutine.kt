/*
 * Extension on any Activity that wraps BadgeEventActivity.loadPoster in a try block, sends the
 * loaded bitmap to the image store, and reports a sampled share of thrown exceptions.
 */
package com.norsalix.art.activity

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.ActionRunnable
import com.ixvonix.lib.DownloadToastTask
import com.ixvonix.lib.RandomSource
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.ZipUtils
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * On load, saves the poster into the gallery and shows a toast; on load failure, shows the
 * download-fail toast.
 */
fun Activity.downloadFinishBannerCoroutine(
    bannerUrl: String
) {
    try {
        BadgeEventActivity.loadPoster(
            this,
            bannerUrl,
            {
                // The receiver must be an AppCompatActivity, or this cast throws
                // ClassCastException.
                ZipUtils.insertImage(
                    (this as AppCompatActivity).contentResolver,
                    it,
                    "Badge event",
                    this.getString(R.string.app_name)
                )
                // runOnUiThread runs the toast task at once when already on the UI thread, or
                // posts it there from any other thread.
                this.runOnUiThread(DownloadToastTask(this, 0))
            }, {
                ToastHelper.instance.makeText(
                    this,
                    R.string.toast_message_download_fail,
                    Toast.LENGTH_SHORT
                ).show()
            }
        )
    } catch (e: Exception) {
        this.runOnUiThread(ActionRunnable(this, 4))

        // Report only a sampled share of non-fatal errors
        val manager = FirebaseRemoteConfigManager.getInstance()
        val ratio = manager.getLong(
            manager.defaultValues["non_fatal_report_ratio"] as Long,
            "non_fatal_report_ratio"
        )
        // A ratio of zero or less counts as 100; a ratio of 30 reports only when the drawn number
        // is below 30.
        if ((if (ratio <= 0L) 100L else ratio).toInt() > RandomSource.Default.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
