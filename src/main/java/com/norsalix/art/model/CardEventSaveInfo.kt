/*
 * Gson-mapped state for a card event: an item count, flags for the guide and video dialogs, and
 * lists of all, unlocked and finished task ids, with JSON keys equal to the property names.
 */
package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

class CardEventSaveInfo(
    @SerializedName("itemCount")
    var itemCount: Int = 0,

    @SerializedName("shownGuideDialog")
    var shownGuideDialog: Boolean = false,

    @SerializedName("taskIdList")
    var taskIdList: List<String> = emptyList(),

    @SerializedName("unlockedTaskIdList")
    var unlockedTaskIdList: MutableList<String> = mutableListOf(),

    @SerializedName("shownVideoDialog")
    var shownVideoDialog: Boolean = false,

    @SerializedName("finishedTaskIdList")
    var finishedTaskIdList: MutableList<String> = mutableListOf()
)
