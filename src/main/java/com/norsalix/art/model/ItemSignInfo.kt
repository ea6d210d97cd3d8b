package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

/** One day of the check-in row, read from remote config; the rest is set when it is shown. */
data class ItemSignInfo(
    @field:SerializedName("dayIndex") val dayIndex: Int = 0,
    @field:SerializedName("hintCount") val hintCount: Int = 0,
    var ivBgResId: Int = 0,
    var iconResId: Int = 0,
    var status: Int = 0,
)
