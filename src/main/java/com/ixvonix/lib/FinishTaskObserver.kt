package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.PaintingTask

/**
 * Takes the finished task from the repository into the finish screen once, and from then on keeps
 * the screen's set of tasks still being worked on, which the recommend list does not open.
 */
class FinishTaskObserver(
    private val taskData: LiveData<Resource<PaintingTask>>,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val stateViewModel: ProcessingTaskSetViewModel
) : Observer<Resource<PaintingTask>> {
    override fun onChanged(value: Resource<PaintingTask>) {
        if (!value.isSuccess()) {
            return
        }
        taskData.removeObserver(this)
        if (activity.task == null) {
            activity.task = value.data
        }
        stateViewModel.processingTasks.observe(activity) { ids ->
            activity.processingTaskIds.clear()
            activity.processingTaskIds.addAll(ids)
        }
    }
}
