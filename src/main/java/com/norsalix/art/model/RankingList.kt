package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/** The leaderboards of a leaderboard layout. */
@JsonObject
data class RankingList(
        @JsonField(name = ["leaderboard_list"])
        var list: List<RankingTaskList>? = null
)
