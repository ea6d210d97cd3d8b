/*
 * Resolves and caches the on-disk folder used for painting tasks, builds per-task paths under it,
 * checks free external storage and sets a finished painting as the device wallpaper. getTaskPath
 * depends on getRootPath, whose result stays in the shared cachedRootPath field once a lookup
 * yields a non-null value. An empty string signals that no folder could be determined.
 * setWallpaper does its image work on a background coroutine, posts toasts back through the
 * activity's lifecycleScope, and reports success or failure to analytics either way.
 */
package com.ixvonix.lib

import android.app.Application
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.random.Random

object PaintingTaskUtils {
    /**
     * Filled lazily by getRootPath; while it stays null, every call retries the lookup. It is a
     * plain static field for Java callers, with no synchronization.
     */
    @JvmField
    var cachedRootPath: String? = null

    @JvmStatic
    fun getRootPath(context: Context): String {
        if (cachedRootPath == null) {
            try {
                // getExternalFilesDir can return null, which leaves the cache null; the fallback
                // below runs only when this call throws IllegalStateException.
                cachedRootPath = context.getExternalFilesDir(null)?.absolutePath?.let { "$it/painting_task/" }
            } catch (e: IllegalStateException) {
                val exception = Throwable("Get root path failed, ${e.message}")
                // only a sampled share of non-fatal errors is reported
                val manager = FirebaseRemoteConfigManager.instance
                val ratio = manager.getLong(manager.defaultValues["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
                // Same sampling as elsewhere: a ratio of 40 records about 40% of failures, and a
                // ratio of 0 or below records all of them.
                if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }

                try {
                    // Tried only after the primary lookup threw, and cached just like it.
                    cachedRootPath = "${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath}/painting_task/"
                } catch (e: IllegalStateException) {
                    val exception = Throwable("Get root path failed, ${e.message}")
                    val manager = FirebaseRemoteConfigManager.instance
                    val ratio = manager.getLong(manager.defaultValues["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
                    if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                }
            }
        }
        // Returns an empty string when no path was obtained; getTaskPath tests for exactly this.
        return cachedRootPath ?: ""
    }

    @JvmStatic
    fun getTaskPath(context: Context, id: String): String {
        val rootPath = getRootPath(context)
        // Example: root "/x/painting_task/" with id "abc" gives "/x/painting_task/abc/"; an empty
        // root yields "" rather than a path relative to the current directory.
        return if (TextUtils.isEmpty(rootPath)) ""
        else "$rootPath$id/"
    }

    @JvmStatic
    fun hasEnoughStorage(context: Application): Boolean {
        val path = context.getExternalFilesDir(null)?.absolutePath
        val availableMegs = if (path == null) {
            // With no external files directory, space counts as 0 MB and the check fails.
            0L
        } else {
            // Free bytes are availableBlocks times blockSize, turned into whole megabytes by
            // integer division; 2,560 blocks of 4,096 bytes is exactly 10 MB.
            val statFs = StatFs(path)
            val blockSize = statFs.blockSizeLong
            val availableBlocks = statFs.availableBlocksLong
            (availableBlocks * blockSize) / (1024 * 1024)
        }
        // The threshold is inclusive, so exactly 10 MB passes.
        return availableMegs >= 10
    }

    @JvmStatic
    fun setWallpaper(activity: FragmentActivity?, paintingTask: PaintingTask?, from: String?) {
        // A null activity or task returns silently, with no toast and no analytics event.
        activity ?: return
        paintingTask ?: return
        val display = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.defaultDisplay
        val screenSize = Point()
        // Without a display, screenSize stays 0x0, scale becomes 0, createScaledBitmap rejects the
        // zero size and the catch reports failure.
        display?.getRealSize(screenSize)
        // A fresh scope on its own Job is not tied to the activity lifecycle, so the image work
        // continues even if the activity is destroyed; only the toasts go through lifecycleScope.
        CoroutineScope(Job()).launch(Dispatchers.Default) {
            try {
                val data = paintingTask.getFinishImage(activity)
                // A missing or zero-sized image is turned into an exception so that it takes the
                // same failure path.
                if (data == null || data.width == 0 || data.height == 0) {
                    throw IllegalStateException()
                }

                //缩放取最大值，保证图片填充满手机屏幕
                val scale = Math.max(1.0f * screenSize.x / data.width, 1.0f * screenSize.y / data.height)
                // Example: a 1000x1000 image on a 1080x2340 screen gives scale max(1.08, 2.34) =
                // 2.34, so the bitmap becomes 2340x2340 and the width overflows the screen.
                val scaledBitmap = Bitmap.createScaledBitmap(data, (data.width * scale).toInt(),(data.height * scale).toInt(), true)
                val wallpaperManager = WallpaperManager.getInstance(activity)
                wallpaperManager?.setBitmap(scaledBitmap)

                // Toasts must be shown on the main thread; lifecycleScope drops the toast if the
                // activity has already been destroyed.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    Toast.makeText(activity, R.string.toast_message_set_complete, Toast.LENGTH_LONG).show()
                }

                Analytics.Tracker.reportEvent(Bundle().apply {
                    putString("result", "success")
                    putString("from", from)
                }, "Wallpaper_SetWallpaper_onClick")
            } catch (e: Exception) {
                // Any exception lands here, including a missing or zero-sized image and any error
                // from setBitmap, and is reported with the same from value as a success.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    Toast.makeText(activity, R.string.toast_message_set_failed, Toast.LENGTH_LONG).show()
                }

                Analytics.Tracker.reportEvent(Bundle().apply {
                    putString("result", "fail")
                    putString("from", from)
                }, "Wallpaper_SetWallpaper_onClick")
            }
        }
    }
}
