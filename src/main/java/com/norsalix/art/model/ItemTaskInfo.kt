package com.norsalix.art.model

import com.ixvonix.lib.r44

data class ItemTaskInfo(
    @field:r44("taskId") val taskId: Int = 0,
    @field:r44("description") val description: String = "",
    @field:r44("targetPage") val targetPage: String = "",
    @field:r44("targetKey") val targetKey: String = "",
    @field:r44("finishCount") val finishCount: Int = 0,
    @field:r44("rewards") val rewards: RewardsInfo? = null,
    var progress: Int = 0,
    var iconResId: Int = 0,
    var status: Int = 0,
)
