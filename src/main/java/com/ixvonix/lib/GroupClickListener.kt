package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/**
 * Choosing a colour number activates its group; a locked group goes through the activity's unlock
 * flow, which the task's group-change listener starts.
 */
class GroupClickListener(private val activity: PaintingTaskActivity) : GroupIdAdapter.OnGroupClickListener {
    override fun onGroupClick(item: ColorGroupItem) {
        val task = activity.currentTask ?: return
        task.setActivatedGroup(item.id)
        activity.scrollToActivatedGroup()
        activity.taskView.invalidate()
    }
}
