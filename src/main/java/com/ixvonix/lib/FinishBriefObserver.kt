package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.PaintingTaskBrief

/** Takes the finished task's brief into the finish screen; an animated task shows its animation. */
class FinishBriefObserver(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String
) : Observer<PaintingTaskBrief?> {
    override fun onChanged(value: PaintingTaskBrief?) {
        val brief = value ?: return
        activity.taskBrief = brief
        activity.isAnimationTask = brief.isAnimTask
        if (brief.isAnimTask) {
            activity.loadPreviewAnimation(taskId)
        }
    }
}
