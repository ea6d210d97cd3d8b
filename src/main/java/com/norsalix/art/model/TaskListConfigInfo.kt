/*
 * Gson-mapped task list settings: a system-wide enable flag that defaults to off, and the task
 * entries.
 */
package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

data class TaskListConfigInfo(
    @SerializedName("taskSystemEnabled") val taskSystemEnabled: Boolean = false,
    @SerializedName("tasks") val tasks: List<ItemTaskInfo>? = emptyList()
) {
}
