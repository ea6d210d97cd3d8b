package com.ixvonix.lib

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.model.PaintingTask
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.io.File
import java.io.FileOutputStream

/**
 * Picture detail: writes the finished picture (with the watermark while it shows) to the share
 * folder as a PNG, keeps its uri in uriHolder and opens the chooser with it.
 */
class FetchTaskAction(
    private val activity: FragmentActivity,
    private val uriHolder: ValueHolder<Uri>,
    private val dialog: TaskDetailDialog,
    private val taskType: Int,
    private val task: PaintingTask
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        val finishImage = task.getFinishImage(activity)
        if (finishImage == null) {
            emitter.onError(IllegalStateException("no finished image for ${task.id}"))
            return
        }
        val bitmap = finishImage.copy(Bitmap.Config.ARGB_8888, true)
        if (dialog.ivWaterMark.visibility == View.VISIBLE) {
            WatermarkPainter.drawWatermark(WatermarkPainter.INSTANCE, activity, bitmap, taskType)
        }
        val file = File(ShareUtils.shareFolder(activity), task.id + ".png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()
        uriHolder.value = Uri.fromFile(file)
        activity.runOnUiThread { ShareUtils.share(activity, file, "image/png") }
        emitter.onComplete()
    }
}
