package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/** A Facebook community event card: its texts, picture, link and button label. */
@JsonObject
data class FbEventItem(
        @JsonField(name = ["key"])
        var key: String? = null,
        @JsonField(name = ["brief"])
        var brief: String? = null,
        @JsonField(name = ["description"])
        var description: String? = null,
        @JsonField(name = ["img"])
        var img: String? = null,
        @JsonField(name = ["link"])
        var link: String? = null,
        @JsonField(name = ["button_text"])
        var button_text: String? = null
)
