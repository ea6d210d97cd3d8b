package com.norsalix.art.model

import com.ixvonix.lib.r44

/**
 * Every field has a default, so the class can be built with no arguments and its lists start
 * empty.
 */
class CardEventSaveInfo(
    @r44("itemCount")
    var itemCount: Int = 0,

    @r44("shownGuideDialog")
    var shownGuideDialog: Boolean = false,

    @r44("taskIdList")
    var taskIdList: List<String> = emptyList(),

    @r44("unlockedTaskIdList")
    var unlockedTaskIdList: MutableList<String> = mutableListOf(),

    @r44("shownVideoDialog")
    var shownVideoDialog: Boolean = false,

    @r44("finishedTaskIdList")
    var finishedTaskIdList: MutableList<String> = mutableListOf()
)
