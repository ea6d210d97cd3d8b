package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/** The Easter event item; null when the key "event" is absent. */
@JsonObject
data class EasterEventResponse(
    @field:JsonField(name = ["event"])
    var eventItem: EventItem? = null
)
