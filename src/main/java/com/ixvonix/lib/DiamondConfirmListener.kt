package com.ixvonix.lib

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.PaintingTaskBrief

/** Buys a recommended picture of the task detail dialog with diamonds, then opens it. */
class DiamondConfirmListener(
    private val dialog: TaskDetailDialog,
    private val cost: Int,
    private val listener: RecommendTaskListener,
    private val task: PaintingTaskBrief,
    private val activity: FragmentActivity
) : DiamondConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        // Nothing unlocks without payment.
        if (!dialog.greetingViewModel.consume(cost)) {
            ToastUtils.makeText(activity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show()
            return
        }
        UnlockTaskViewModel.unlockTask(task.id, "diamond")
        SyncManager.checkAndUploadDataWithDialog(activity, "type_unlock_task")
        RecommendTaskListener.startTaskIfAllowed(listener, task)
    }
}
