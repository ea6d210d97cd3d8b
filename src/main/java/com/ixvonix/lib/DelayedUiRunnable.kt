package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/** Takes the painting guide down once it has been shown long enough. */
class DelayedUiRunnable(private val activity: PaintingTaskActivity) : Runnable {
    override fun run() {
        activity.guideAnimator?.cancel()
        activity.guideAnchorView?.visibility = View.GONE
    }
}
