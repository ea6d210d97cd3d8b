package com.ixvonix.lib

import java.util.concurrent.Callable

/** Saves the task_info row of a picture: the list it was opened from, keeping a stored key when none is given. */
class UpsertTaskCallable(
    private val taskId: String,
    private val taskListKey: String,
    private val isModule: Boolean,
    private val moduleId: Int,
    private val owner: Boolean
) : Callable<Unit> {
    override fun call() {
        PaintingTaskHelper.upsertTaskInfo(taskId, taskListKey, isModule, moduleId, owner)
    }
}
