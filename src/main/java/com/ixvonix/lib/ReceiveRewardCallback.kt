package com.ixvonix.lib

import com.norsalix.art.model.ItemTaskInfo

/** After a task's reward dialog: the task is recorded as received and leaves the list. */
class ReceiveRewardCallback(
    private val task: ItemTaskInfo,
    private val adapter: TaskItemAdapter,
    private val position: Int,
    private val fragment: TaskListDialogFragment
) : () -> Unit {
    override fun invoke() {
        MathUtils.getViewModel(TaskSignViewModel::class.java, fragment).receive(task)
        if (adapter.getItemOrNull(position) == task) adapter.removeAt(position) else adapter.remove(task)
    }
}
