/*
 * Top-level task-list payload: an optional badge guide plus the tasks under "cate_List". taskList
 * defaults to an empty list, so it is never null.
 */
package com.norsalix.art.tasklist

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
data class LibraryTaskList(

    @SerializedName("badge_guide")
    @JsonField(name = ["badge_guide"])
    var badgeGuide: BadgeImageData? = null,

    @SerializedName("cate_List")
    @JsonField(name = ["cate_List"])
    var taskList: List<LibraryTaskData> = emptyList()
) {
    /**
     * Embeds each task's toString, which runs resolveKey once per task.
     */
    override fun toString(): String {
        return "LibraryTaskList(badgeGuide=$badgeGuide, taskList=$taskList)"
    }
}
