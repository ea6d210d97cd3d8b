package com.ixvonix.lib

import com.norsalix.art.model.PaintingTask
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Ends a played tile animation: the effects stop, the finished picture shows, then the task's preview animation. */
class TileAnimationEndRunnable(
    private val kind: Int,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val task: PaintingTask?
) : Runnable {
    override fun run() {
        TileAnimationCancelRunnable(activity).run()
        activity.isTileAnimationPending = false
        if (task != null) activity.loadPreviewAnimation(task.id)
    }
}
