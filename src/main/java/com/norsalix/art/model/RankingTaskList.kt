package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/** One leaderboard: its key and name, and its pictures in rank order. */
@JsonObject
data class RankingTaskList(
        @JsonField(name = ["key"])
        var key: String? = null,
        @JsonField(name = ["name"])
        var name: String? = null,
        @JsonField(name = ["res_list"])
        var resources: List<PaintingTaskBrief>? = null
)
