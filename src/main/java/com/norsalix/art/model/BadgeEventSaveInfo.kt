package com.norsalix.art.model

import com.ixvonix.lib.r44

/**
 * finishedTaskIdSet drops duplicate ids, while taskIdList keeps both order and duplicates.
 */
class BadgeEventSaveInfo(
    @r44("shownGuideDialog")
    var shownGuideDialog: Boolean = false,
    @r44("unlockFirstPic")
    var unlockFirstPic: Boolean = false,
    @r44("taskIdList")
    var taskIdList: List<String> = emptyList(),
    @r44("finishedTaskIdSet")
    var finishedTaskIdSet: MutableSet<String> = mutableSetOf()
)
