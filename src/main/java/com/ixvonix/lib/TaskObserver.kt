package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskViewListener
import com.norsalix.art.model.PaintingTask

/**
 * Receives the loaded task: a renderer session is made for it, the view shows it (its pan and zoom
 * followed by the overlays' listener) and the colour numbers are listed. A failed load closes the
 * screen.
 */
class TaskObserver(private val activity: PaintingTaskActivity, private val taskId: String) : Observer<Resource<PaintingTask>> {
    override fun onChanged(value: Resource<PaintingTask>) {
        val task = value.data
        if (task == null) {
            if (value.message != null) {
                AppLogger.log("PaintingTaskActivity", "load failed $taskId: ${value.message}")
                activity.finish()
            }
            return
        }
        if (activity.currentTask === task) return
        activity.currentTask = task
        activity.pendingOneTime = task.executedSectionCount == 0
        val renderer = PaintingRenderer(task)
        renderer.prepare(activity)
        activity.editSession = renderer
        task.addOnActivatedGroupChangedListener(activity.activatedGroupListener)
        activity.taskView.setOnStateChangedListener(PaintingTaskViewListener(activity))
        activity.taskView.showTask(renderer)
        activity.submitGroupList()
        activity.scrollToActivatedGroup()
        activity.updateProgressUi()
    }
}
