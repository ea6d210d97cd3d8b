/*
 * Holds puzzle event progress in Gson-named fields: flags for the guide dialog and the
 * first-picture unlock, the task id list, and the finished task ids, kept unique in insertion
 * order.
 */
package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

class PuzzleEventSaveInfo(

    @SerializedName("shownGuideDialog")
    var shownGuideDialog: Boolean = false,

    @SerializedName("unlockFirstPic")
    var unlockFirstPic: Boolean = false,

    @SerializedName("taskIdList")
    var taskIdList: List<String> = emptyList(),

    @SerializedName("finishedTaskIdSet")
    var finishedTaskIdSet: MutableSet<String> = LinkedHashSet()
)
