package com.ixvonix.lib

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.io.File
import java.io.FileOutputStream

/** Writes the constellation event's banner to the share folder and opens the share chooser with it. */
class ShareFinishBannerCoroutine(val activity: Activity, completion: Any?) {

    fun invokeSuspend(result: Result<Any?>): Any? {
        // Declared outside try so finally can close it; it stays null if opening the file fails.
        var out: FileOutputStream? = null

        try {
            // A fixed name in the share folder, so each share overwrites the previous file.
            val file = File(ShareUtils.shareFolder(activity), "gacha_share.jpg")
            out = FileOutputStream(file)
            val shareBitmap = (ResourcesCompat.getDrawable(activity.resources, R.drawable.img_constellation_banner, activity.theme) as? BitmapDrawable)?.bitmap
            shareBitmap?.compress(Bitmap.CompressFormat.PNG, 90, out)
            // Flushed before sharing so the receiving app reads the complete image.
            out.flush()
            activity.runOnUiThread { ShareUtils.share(activity, file, "image/png") }
        }
        catch (e: Exception) {
            // Any failure while writing or sharing ends here with a toast and a sampled
            // Crashlytics report.
            ToastUtils.makeText(activity, R.string.toast_message_share_fail, Toast.LENGTH_SHORT).show()
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
            // a non-positive ratio reports every exception
            if (RandomSource.Default.nextInt(0, 100)
                    < (if (ratio <= 0L) 100L else ratio).toInt()) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        finally {
            out?.close()
        }

        // Errors never reach the caller; the result is always Unit.
        return Unit
    }
}
