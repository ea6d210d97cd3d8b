package com.norsalix.art.model

import com.ixvonix.lib.r44

/** One day of the check-in row, read from remote config; the rest is set when it is shown. */
data class ItemSignInfo(
    @field:r44("dayIndex") val dayIndex: Int = 0,
    @field:r44("hintCount") val hintCount: Int = 0,
    var ivBgResId: Int = 0,
    var iconResId: Int = 0,
    var status: Int = 0,
)
