/*
 * Mutable holder whose Gson names match its property names; flags start false, collections start
 * empty, and only finishedTaskIdSet can be changed in place.
 */
package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

class BadgeEventSaveInfo(
    @SerializedName("shownGuideDialog")
    var shownGuideDialog: Boolean = false,
    @SerializedName("unlockFirstPic")
    var unlockFirstPic: Boolean = false,
    @SerializedName("taskIdList")
    var taskIdList: List<String> = emptyList(),
    @SerializedName("finishedTaskIdSet")
    var finishedTaskIdSet: MutableSet<String> = mutableSetOf()
)
