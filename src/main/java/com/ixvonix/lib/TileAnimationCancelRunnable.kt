package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Stops the tile animation's effects and shows the finished picture again. */
class TileAnimationCancelRunnable(private val activity: TaskFinishedWithRecommendListActivity) : Runnable {
    override fun run() {
        activity.bgLottie?.cancelAnimation()
        activity.bgLottie?.visibility = View.GONE
        activity.foreLottie?.cancelAnimation()
        activity.foreLottie?.visibility = View.GONE
        activity.finishBitmapRef?.get()?.let { activity.previewAnimationImage?.setImageBitmap(it) }
    }
}
