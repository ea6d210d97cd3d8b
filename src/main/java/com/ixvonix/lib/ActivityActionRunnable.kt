package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Finish screen: action 23 shows on the play button whether the tile animation is playing. */
class ActivityActionRunnable(private val activity: TaskFinishedWithRecommendListActivity, private val action: Int) : Runnable {
    override fun run() {
        activity.videoControllerImage?.isSelected = activity.isTileAnimating
    }
}
