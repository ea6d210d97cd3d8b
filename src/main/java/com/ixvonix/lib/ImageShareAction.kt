package com.ixvonix.lib

import android.graphics.Bitmap
import android.view.View
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.PaintingTask
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

/**
 * Writes the finished picture (with the watermark while it shows) to the share folder as a PNG,
 * keeps its path in resultRef and opens the chooser with it.
 */
class ImageShareAction(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val resultRef: Ref.ObjectRef<String>,
    private val task: PaintingTask
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        val finishImage = task.getFinishImage(activity)
        if (finishImage == null) {
            emitter.onError(IllegalStateException("no finished image for ${task.id}"))
            return
        }
        val bitmap = finishImage.copy(Bitmap.Config.ARGB_8888, true)
        if (activity.watermarkImage?.visibility == View.VISIBLE) {
            WatermarkPainter.drawWatermark(WatermarkPainter.INSTANCE, activity, bitmap, activity.taskType)
        }
        val file = File(ShareUtils.shareFolder(activity), task.id + ".png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()
        resultRef.element = file.absolutePath
        activity.runOnUiThread { ShareUtils.share(activity, file, "image/png") }
        emitter.onComplete()
    }
}
