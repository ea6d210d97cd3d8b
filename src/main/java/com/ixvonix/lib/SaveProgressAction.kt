package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/**
 * Stores the painting's progress without leaving. When the save is done, an action that waited
 * for it runs.
 */
class SaveProgressAction(private val activity: PaintingTaskActivity, private val autoSave: Boolean) : () -> Unit {
    override fun invoke() {
        val task = activity.currentTask ?: return
        activity.isSavingTask = true
        activity.paintingViewModel.saveTask(task, activity.editSession, false, object : PaintingTaskManager.OnTaskSavedListener {
            override fun onTaskSaved(success: Boolean) {
                AppLogger.log("PaintingTaskActivity", "progress saved: $success, auto: $autoSave")
                activity.isSavingTask = false
                val next = activity.pendingAction
                activity.pendingAction = null
                next?.invoke()
            }
        }, true)
    }
}
