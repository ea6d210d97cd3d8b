package com.ixvonix.lib

import android.app.Activity
import android.view.animation.Animation
import com.norsalix.art.model.PaintingTask
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * Picture detail: once the finished picture has faded, the preview starts from the blank page and
 * paints the picture's regions again in the order they were coloured, one every period ms; after
 * the last one the finished picture comes back.
 */
class PreviewAnimationListener(
    private val dialog: TaskDetailDialog,
    private val activity: Activity,
    private val period: Ref.IntRef,
    private val coloredIndexList: List<Int>,
    task: PaintingTask
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        if (!dialog.previewRunning) {
            return
        }
        dialog.ivPreviewAnimation.setImageBitmap(dialog.previewRenderer?.bitmap)
        dialog.previewTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (!dialog.previewRunning) {
                    cancel()
                    return
                }
                if (dialog.previewSectionIndex < coloredIndexList.size) {
                    val frame = dialog.previewRenderer?.drawSection(
                        coloredIndexList[dialog.previewSectionIndex], dialog.previewBitmapRef?.get()
                    )
                    dialog.previewSectionIndex++
                    activity.runOnUiThread { dialog.ivPreviewAnimation.setImageBitmap(frame) }
                } else {
                    cancel()
                    dialog.previewSectionIndex = 0
                    activity.runOnUiThread { dialog.stopPreview() }
                }
            }
        }, 0L, period.element.toLong())
    }
}
