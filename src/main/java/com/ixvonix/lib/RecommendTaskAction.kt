package com.ixvonix.lib

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.PaintingTask
import io.reactivex.Completable

/**
 * Picture detail download: saves the finished picture (with the watermark while it shows) into
 * the pictures of the device, off the main thread, and tells how it went.
 */
class RecommendTaskAction(private val activity: FragmentActivity, private val dialog: TaskDetailDialog) : () -> Unit {

    override fun invoke() {
        val task = dialog.currentTask
        if (task == null) {
            dialog.hideProgress()
            return
        }
        val withWatermark = dialog.ivWaterMark.visibility == View.VISIBLE
        val taskType = dialog.getTaskType()
        Completable.fromAction { save(task, withWatermark, taskType) }
            .subscribeOn(ComputationScheduler.background)
            .observeOn(SchedulerMain.mainThread())
            .subscribe({
                dialog.hideProgress()
                Toast.makeText(activity, R.string.toast_message_download_complete, Toast.LENGTH_SHORT).show()
            }, {
                dialog.hideProgress()
                Toast.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
            })
    }

    private fun save(task: PaintingTask, withWatermark: Boolean, taskType: Int) {
        val finishImage = task.getFinishImage(activity) ?: throw IllegalStateException("no finished image for ${task.id}")
        val bitmap = finishImage.copy(Bitmap.Config.ARGB_8888, true)
        if (withWatermark) {
            WatermarkPainter.drawWatermark(WatermarkPainter.INSTANCE, activity, bitmap, taskType)
        }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, task.id + "_" + System.currentTimeMillis() + ".png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= 29) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val resolver = activity.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val out = uri?.let { resolver.openOutputStream(it) } ?: throw IllegalStateException("the pictures folder cannot be written")
        out.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()
    }
}
