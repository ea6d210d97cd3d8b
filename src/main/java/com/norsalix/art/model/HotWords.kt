package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class HotWords(
        @JsonField(name = ["hot_tags"])
        var list: List<HotWord>? = null
)
