package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class VoteStatList(
        @JsonField(name = ["vote_list"])
        var list: List<VoteStat>? = null
)
