package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Finish screen play button: stops the tile animation while it plays, otherwise plays it again from the start. */
class VideoControllerClickListener(
    private val kind: Int,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.isTileAnimating) {
            activity.stopTileAnimation()
            return
        }
        val task = activity.task ?: return
        activity.taskPainter?.release()
        activity.taskPainter = TaskBitmapPainter(task, TaskLoadAction.PAINTER_WIDTH, activity.taskBrief?.isBlind == true)
            .apply { prepare(activity) }
        activity.tileIndex = 0
        activity.canPlayTileAnimation = true
        activity.startTileAnimation(task)
    }
}
