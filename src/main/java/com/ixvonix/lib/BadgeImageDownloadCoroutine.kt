/*
 * Downloads the image at imageUrl as a bitmap with Glide, tied to the activity's lifecycle, and
 * saves it through ZipUtils.insertImage into the activity's content resolver with the title "Badge
 * Quest" and the app name. Toasts report success or failure. run only starts the request; the
 * nested target then receives the bitmap or the failure. If starting the request or saving throws,
 * a failure toast is shown and a sampled share of those exceptions, set by remote config, goes to
 * Crashlytics. run needs a FragmentActivity and saving needs an AppCompatActivity; otherwise the
 * cast throws and is handled as a failure.
 */
package com.ixvonix.lib

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlin.random.Random

class BadgeImageDownloadCoroutine(
    private val activity: Activity,
    private val imageUrl: String
) {
    /**
     * Returns the target that Glide's into() hands back, or Unit when starting the request threw,
     * hence the Any return type.
     */
    fun run(): Any {
        return try {
            Glide.with(activity as FragmentActivity)
                .asBitmap()
                .load(imageUrl)
                .into(BadgeImageTarget(activity))
        } catch (e: Exception) {
            // The toast is posted through runOnUiThread, so this catch path can show it whatever
            // thread run was called on.
            activity.runOnUiThread { ToastHelper.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show() }
            // Only a remotely configured percentage of non-fatal errors is reported
            val manager = FirebaseRemoteConfigManager.getInstance()
            // defaultValues must hold a Long under "non_fatal_report_ratio"; otherwise this cast
            // throws out of the catch block.
            val ratio = manager.getLong(manager.defaultValues["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
            // nextInt(0, 100) yields 0..99. A ratio of 25 reports when the draw is 0..24, about 25
            // in 100. A ratio of 0 or below counts as 100, which beats every draw, so the
            // exception is always reported.
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            Unit
        }
    }

    /**
     * Glide target that receives the decoded bitmap. It keeps only the activity and does not store
     * the bitmap.
     */
    private class BadgeImageTarget(private val activity: Activity) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            try {
                // Any exception from the cast, the save or getString is caught below, so a failed
                // save ends in a failure toast instead of a crash.
                ZipUtils.insertImage(
                    (activity as AppCompatActivity).contentResolver,
                    resource,
                    "Badge Quest",
                    activity.getString(R.string.app_name)
                )
                activity.runOnUiThread { ToastHelper.makeText(activity, R.string.toast_message_download_complete, Toast.LENGTH_SHORT).show() }
            } catch (e: Exception) {
                // Printed in every case; only the sampled share below also reaches Crashlytics.
                e.printStackTrace()
                // Only a remotely configured percentage of non-fatal errors is reported
                val manager = FirebaseRemoteConfigManager.getInstance()
                val ratio = manager.getLong(manager.defaultValues["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
                // Same sampling as in run: a ratio of 0 or below means every exception is
                // reported.
                if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // Called directly, unlike the success toast, because Glide delivers target
                // callbacks on the main thread.
                ToastHelper.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * The bitmap is not kept after onResourceReady, so there is nothing to release when the
         * load is cleared.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            // no-op
        }

        /**
         * Load failures carry no exception here, so only the toast is shown and nothing goes to
         * Crashlytics.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            ToastHelper.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
        }
    }
}
