package com.ixvonix.lib

import android.animation.ObjectAnimator
import android.view.View
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Slides the discover pop-up down from hiddenY into place while the finish screen is open. */
class DiscoverPopupShowRunnable(
    private val hiddenY: Float,
    private val popView: View,
    private val activity: TaskFinishedWithRecommendListActivity
) : Runnable {
    override fun run() {
        if (!ActivityUtils.isAlive(activity)) return
        popView.translationY = hiddenY
        popView.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(popView, "translationY", hiddenY, 0.0f).setDuration(300L).start()
    }
}
