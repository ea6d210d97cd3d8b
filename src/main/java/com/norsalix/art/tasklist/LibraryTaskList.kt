package com.norsalix.art.tasklist

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.JsonName

@JsonObject
data class LibraryTaskList(

    @JsonName("badge_guide")
    @JsonField(name = ["badge_guide"])
    var badgeGuide: BadgeImageData? = null,

    @JsonName("cate_List")
    @JsonField(name = ["cate_List"])
    var taskList: List<LibraryTaskData> = emptyList()
) {
    override fun toString(): String {
        return "LibraryTaskList(badgeGuide=$badgeGuide, taskList=$taskList)"
    }
}
