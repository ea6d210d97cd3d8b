package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity

/**
 * invoke:() -> Unit
 */
class LoadTaskListAction(
        activity: FragmentActivity,
        dialog: TaskDetailDialog
) : () -> Unit {

    private val dialog = dialog
    private val activity = activity

    override fun invoke() {
        // Every invoke builds and subscribes a new chain. Completion is reported to
        // TaskListLoadObserver.
        val completable = h60(TaskListLoadAction(dialog, activity, 1)).n0(h04.c)
        k60(completable, q7.a())
                .l0(TaskListLoadObserver(
                        activity, dialog))
    }
}
