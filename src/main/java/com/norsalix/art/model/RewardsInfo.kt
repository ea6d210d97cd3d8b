package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

/** What finishing a daily task gives: hints and possibly an ad card. */
data class RewardsInfo(
    @field:SerializedName("hint") val hint: Int = 0,
    @field:SerializedName("adcard") val adcard: Boolean = false,
)
