package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.Group

/**
 * Keeps the finished task's module group on the finish screen with the group's next unfinished
 * task, which continue opens through the module's next page.
 */
class ModuleGroupObserver(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val moduleKey: String,
    private val taskId: String,
    private val from: String?
) : Observer<Group?> {
    override fun onChanged(value: Group?) {
        if (value == null || moduleKey.isEmpty()) {
            return
        }
        activity.moduleGroup = value
        activity.moduleKey = moduleKey
        activity.nextModuleTaskBrief = value.getNextTask(taskId)
    }
}
