package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/**
 * The finished task is stored: the finish screen opens and the painting screen closes.
 */
class TaskFinishSaveListener(
    private val activity: PaintingTaskActivity,
    private val imageName: String
) : PaintingTaskManager.OnTaskSavedListener {
    override fun onTaskSaved(success: Boolean) {
        activity.hideLoading()
        activity.finishAndOpenResult(imageName)
    }
}
