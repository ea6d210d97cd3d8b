/*
 * Acts on the outcome of a task delete. On success it closes the detail dialog and makes each My
 * Works fragment among the activity's top-level fragments, along with its child local task lists,
 * load its tasks again. On failure it shows a toast and reports an error event.
 */
package com.ixvonix.lib

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.fragment.LocalTaskListFragment

class DeleteTaskResultListener(private val activity: FragmentActivity,
                               private val dialog: TaskDetailDialog) : PaintingTaskRepository.DeleteCallback {

    override fun onResult(result: Boolean) {
        if (result) {
            // Dismissing is allowed after the activity has saved its state, where a plain dismiss
            // would throw.
            dialog.dismissAllowingStateLoss()
            // My Works shows it at once: its pages and its done count read the pictures again.
            for (works in activity.supportFragmentManager.fragments.filterIsInstance<MyWorksFragment>()) {
                works.model.tasks()
                works.childFragmentManager.fragments.filterIsInstance<LocalTaskListFragment>().forEach { it.model.tasks() }
            }
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_delete_task_fail, 0).show()
            Analytics.Tracker.reportEvent((Bundle()).apply {
                putString("type", "Delete task failed")
            }, "ErrorMessage_onCreate")
        }
    }
}
