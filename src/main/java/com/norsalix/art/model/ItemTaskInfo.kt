/*
 * Holds one task as read by Gson from the JSON keys given in the annotations, falling back to the
 * defaults when a key is absent; progress, iconResId and status are mutable fields with no
 * annotation.
 */
package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

data class ItemTaskInfo(
    @field:SerializedName("taskId") val taskId: Int = 0,
    @field:SerializedName("description") val description: String = "",
    @field:SerializedName("targetPage") val targetPage: String = "",
    @field:SerializedName("targetKey") val targetKey: String = "",
    @field:SerializedName("finishCount") val finishCount: Int = 0,
    @field:SerializedName("rewards") val rewards: RewardsInfo? = null,
    var progress: Int = 0,
    var iconResId: Int = 0,
    var status: Int = 0,
)
