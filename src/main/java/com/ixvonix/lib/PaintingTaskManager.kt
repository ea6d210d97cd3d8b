package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief

object PaintingTaskManager {
    /** The brief of a task among the loaded lists, or null when no list holds it. */
    @JvmStatic
    fun getTaskBrief(id: String): PaintingTaskBrief? = PaintingTaskRepository.findBrief(id)

    /**
     * Told on the main thread whether a task's progress was stored.
     */
    interface OnTaskSavedListener {
        fun onTaskSaved(success: Boolean)
    }
}
