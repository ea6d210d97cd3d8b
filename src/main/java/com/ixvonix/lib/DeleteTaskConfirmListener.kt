/*
 * Handles the answer to a delete-confirm dialog for a My Works picture. Confirming asks the
 * painting repository to delete the dialog's current task and sends the result through
 * CompletionRelay to DeleteTaskResultListener. The delete click is reported even when there is no
 * task, and cancelling does nothing.
 */
package com.ixvonix.lib

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * onConfirm:() -> Unit
 * onCancel:() -> Unit
 */
class DeleteTaskConfirmListener(
        activity: FragmentActivity,
        dialog: TaskDetailDialog) : DeleteConfirmDialog.DeleteConfirmListener {

    private val dialog: TaskDetailDialog = dialog
    private val activity: FragmentActivity = activity

    override fun onConfirm() {
        val task = dialog.currentTask
        if (task != null) {
            val taskBrief = PaintingTaskRepository.findBrief(task.id)
            // With no brief found, the task counts as not owned, so the third argument is true.
            val ugc = taskBrief?.ugcOwn ?: false
            val model = dialog.taskModel
            PaintingTaskRepository.deleteTask(task.id, true, !ugc,
                    CompletionRelay(model, DeleteTaskResultListener(activity, dialog)))
        }

        val eventName = "MyWorks" + dialog.getStatusSuffix() + "_onClick"
        Analytics.Tracker.reportEvent((Bundle()).apply {
            putString("button", "delete")
        }, eventName)
    }

    override fun onCancel() {
    }

}
