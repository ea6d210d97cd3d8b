/*
 * Holds a named group of painting tasks read from JSON and answers progress questions over its
 * list: how many tasks are done, whether all are done, and which unfinished task comes next. A
 * null list counts as zero tasks.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class Group(
    @JsonField(name = ["name"]) var name: String = "",
    @JsonField(name = ["brief"]) var brief: String = "",
    @JsonField(name = ["open_time"]) var openTime: Long = 0L,
    @JsonField(name = ["color_list"]) var coloringList: List<PaintingTaskBrief>? = null,
) {

    fun getFinishCount(): Int {
        return coloringList?.count {
            it.executeStatus == ExecuteStatus.Done
        } ?: 0
    }

    fun getTaskCount(): Int {
        return coloringList?.size ?: 0
    }

    /**
     * An empty or null list is never finished, even though both counts are zero.
     */
    fun isFinished(): Boolean {
        if (getTaskCount() == 0) {
            return false
        }

        return getTaskCount() == getFinishCount()
    }

    /**
     * Looks after the current task for an unfinished one, then wraps to the start. With A done, B
     * current and not done, and C done, it returns B.
     */
    fun getNextTask(currentTaskId: String): PaintingTaskBrief? {
        if (coloringList == null) {
            return null
        }

        var foundCurrentId = false
        for (task in coloringList!!) {
            if (task.id == currentTaskId) {
                foundCurrentId = true
                continue
            }

            if (foundCurrentId && task.executeStatus != ExecuteStatus.Done) {
                return task
            }
        }

        // This pass also covers an id that is not in the list.
        for (task in coloringList!!) {
            if (task.executeStatus != ExecuteStatus.Done) {
                return task
            }
        }

        return null
    }
}
