package com.ixvonix.lib

import android.graphics.Bitmap
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Shows the next frame of the tile animation on the finish screen's preview; step is the caller's frame rate tag. */
class BitmapUpdateRunnable(
    private val step: Int,
    private val frame: Bitmap?,
    private val activity: TaskFinishedWithRecommendListActivity
) : Runnable {
    override fun run() {
        if (frame != null && !frame.isRecycled && activity.isTileAnimating) {
            activity.previewAnimationImage?.setImageBitmap(frame)
        }
    }
}
