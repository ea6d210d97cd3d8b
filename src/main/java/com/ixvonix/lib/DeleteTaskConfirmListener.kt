package com.ixvonix.lib

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * onConfirm:() -> Unit
 * onCancel:() -> Unit
 */
class DeleteTaskConfirmListener(
        activity: FragmentActivity,
        dialog: TaskDetailDialog) : ConfirmDialogFragment.DeleteConfirmListener {

    private val dialog: TaskDetailDialog = dialog
    private val activity: FragmentActivity = activity

    override fun onConfirm() {
        val task = dialog.currentTask
        if (task != null) {
            val taskBrief = PaintingTaskRepository.tasks.getBrief(task.id)
            // A brief missing from the repository counts as not UGC, so the third argument becomes
            // true.
            val ugc = taskBrief?.ugcOwn ?: false
            val model = dialog.model
            PaintingTaskRepository.tasks.deleteTask(task.id, true, !ugc,
                    ModelResultCallback(model, DeleteTaskResultListener(activity, dialog)))
        }

        // The delete click is logged even when no task is current. The event name embeds the
        // screen name: "MyWorks" + name + "_onClick".
        val eventName = "MyWorks" + dialog.screenName() + "_onClick"
        Analytics.Tracker.reportEvent((Bundle()).apply {
            putString("button", "delete")
        }, eventName)
    }

    override fun onCancel() {
    }

}
