package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.view.PaintingTaskView

/**
 * The picture is shown: the loading screen goes and the progress is drawn.
 */
class TaskViewStateHandler(private val activity: PaintingTaskActivity) : PaintingTaskView.TaskViewStateChangedListener {
    override fun onTaskViewReady() {
        activity.hideLoading()
        activity.updateProgressUi()
    }
}
