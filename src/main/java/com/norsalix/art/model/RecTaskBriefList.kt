package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.r44

@JsonObject
data class RecTaskBriefList (

    @JsonField(name = ["rec_list"])
    @r44("color_list")
    var fullList: List<PaintingTaskBrief> = emptyList(),

    @JsonField(name = ["ori_layout"])
    @r44("ori_layout")
    var taskType: Int = 0,

    @JsonField(name = ["flow_url"])
    @r44("flow_url")
    var transferUrl: String? = null,

    @JsonField(name = ["flow_img"])
    @r44("flow_img")
    var transferImg: String? = null,

    @JsonField(name = ["flow_index"])
    @r44("flow_index")
    var transferIndex: Int = 0

) {

    // Starts out as the full list; not part of the JSON form
    var displayList: List<PaintingTaskBrief> = fullList

}
