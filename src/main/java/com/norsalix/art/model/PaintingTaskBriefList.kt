/*
 * Holds one page of task briefs parsed from JSON, together with a recent list and the transfer
 * link, image and index. displayList lets a caller show a filtered or reordered list without
 * changing fullList.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
data class PaintingTaskBriefList(
        @SerializedName("color_list")
        @JsonField(name = ["color_list"])
        var fullList: List<PaintingTaskBrief> = emptyList(),
        @SerializedName("ori_layout")
        @JsonField(name = ["ori_layout"])
        var taskType: Int = 0,
        @SerializedName("flow_url")
        @JsonField(name = ["flow_url"])
        var transferUrl: String? = null,
        @SerializedName("recent_list")
        @JsonField(name = ["recent_list"])
        var recentList: List<RecentTaskBrief>? = null,
        @SerializedName("flow_img")
        @JsonField(name = ["flow_img"])
        var transferImg: String? = null,
        @SerializedName("flow_index")
        @JsonField(name = ["flow_index"])
        var transferIndex: Int = 0) {

    /**
     * Not mapped to JSON and not part of equals. Once it is set, later changes to fullList no
     * longer show through displayList.
     */
    private var shownList: List<PaintingTaskBrief>? = null

    /** The pictures a list shows: fullList as it is now (the mapper sets it later), until a list is set. */
    var displayList: List<PaintingTaskBrief>
        get() = shownList ?: fullList
        set(value) {
            shownList = value
        }
}
