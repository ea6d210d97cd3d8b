package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class FbEventItemList(
        @JsonField(name = ["event_list"])
        var list: List<FbEventItem>? = null
)
