package com.norsalix.art.model

import com.ixvonix.lib.r44

/** What finishing a daily task gives: hints and possibly an ad card. */
data class RewardsInfo(
    @field:r44("hint") val hint: Int = 0,
    @field:r44("adcard") val adcard: Boolean = false,
)
