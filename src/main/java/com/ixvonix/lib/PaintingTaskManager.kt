package com.ixvonix.lib

object PaintingTaskManager {
    /**
     * Told on the main thread whether a task's progress was stored.
     */
    interface OnTaskSavedListener {
        fun onTaskSaved(success: Boolean)
    }
}
