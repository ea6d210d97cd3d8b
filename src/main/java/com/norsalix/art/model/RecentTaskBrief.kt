package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.r44

/**
 * When a key is absent, id stays empty and lastOpenTime stays zero.
 */
@JsonObject
data class RecentTaskBrief (

    @JsonField(name = ["id"])
    @r44("id")
    var id: String = "",
    @JsonField(name = ["opened_at"])
    @r44("opened_at")
    var lastOpenTime: Long = 0
)
