package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Response holding a single event.
 */
@JsonObject
data class EventItemResponse(

    @JsonField(name = ["event"])
    var eventItem: EventItem? = null

)
