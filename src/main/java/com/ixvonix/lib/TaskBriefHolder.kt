package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief

/** Opens a task once its rewarded unlock is granted (PaintingTaskCallback calls it on dismissal). */
interface TaskBriefHolder {
    fun openTaskDetail(task: PaintingTaskBrief)
}
