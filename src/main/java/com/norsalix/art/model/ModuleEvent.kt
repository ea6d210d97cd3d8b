/*
 * Holds a group_list read from JSON, plus a title and an Int set declared outside the constructor,
 * so data-class equals and copy and the mapper ignore them.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ModuleEvent(
        @JsonField(name = ["group_list"])
        var groupList: List<Group> = emptyList(),
) {
    var title: String = ""

    var claimedRewardSet: Set<Int> = setOf()

    /**
     * 获取taskId所在的group
     */
    fun getGroupOfTask(taskId: String): Group? {
        for (g in groupList) {
            // Groups with a null coloringList are skipped, and the first matching group in list
            // order is returned.
            for (item in g.coloringList?:continue) {
                if (item.id == taskId) {
                    return g
                }
            }
        }

        return null
    }

}
