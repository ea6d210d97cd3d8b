package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.PaintingTask

/**
 * Shows the finished picture in the finish screen's preview once the list is laid out and the task
 * is loaded, then the enter animation, which starts the tile pass; a postponed transition starts
 * when the picture is in place.
 */
class FinishPreviewRunnable(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String,
    private val useTransition: Boolean
) : Runnable {
    override fun run() {
        if (!ActivityUtils.isAlive(activity)) {
            return
        }
        // the picture is the loaded task's: until the task has come, look again a frame later
        if (activity.task == null) {
            activity.rvFinishWithRecommendTaskList.postDelayed(this, 16L)
            return
        }
        activity.setPreviewImage(PaintingTask.getPreviewPath(activity, taskId)) {
            // with the transition, EnterTransitionListener plays the enter animation when it ends
            if (useTransition) {
                activity.supportStartPostponedEnterTransition()
            } else {
                activity.playEnterAnimation()
            }
        }
    }
}
