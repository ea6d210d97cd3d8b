/*
 * Holds a list of painting task briefs together with layout and flow fields for JSON. It also
 * offers a display list that a caller can narrow without changing fullList.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
data class RecTaskBriefList (

    @JsonField(name = ["rec_list"])
    @SerializedName("color_list")
    var fullList: List<PaintingTaskBrief> = emptyList(),

    @JsonField(name = ["ori_layout"])
    @SerializedName("ori_layout")
    var taskType: Int = 0,

    @JsonField(name = ["flow_url"])
    @SerializedName("flow_url")
    var transferUrl: String? = null,

    @JsonField(name = ["flow_img"])
    @SerializedName("flow_img")
    var transferImg: String? = null,

    @JsonField(name = ["flow_index"])
    @SerializedName("flow_index")
    var transferIndex: Int = 0

) {

    // Starts out as the full list; not part of the JSON form
    private var shownList: List<PaintingTaskBrief>? = null
    /**
     * Because shownList is declared outside the constructor, it is left out of equals, hashCode,
     * copy and toString. Once it is set, later changes to fullList no longer show through here.
     */
    var displayList: List<PaintingTaskBrief>
        get() = shownList ?: fullList
        set(value) {
            shownList = value
        }

}
