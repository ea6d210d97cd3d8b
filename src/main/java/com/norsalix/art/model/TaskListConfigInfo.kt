package com.norsalix.art.model

import com.ixvonix.lib.r44

/**
 * tasks is nullable, so callers must handle null even though it defaults to an empty list.
 */
data class TaskListConfigInfo(
    @r44("taskSystemEnabled") val taskSystemEnabled: Boolean = false,
    @r44("tasks") val tasks: List<ItemTaskInfo>? = emptyList()
) {
}
