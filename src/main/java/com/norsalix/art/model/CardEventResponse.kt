/*
 * Wraps the optional CardEventInfo found under the JSON key event.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class CardEventResponse(

    @JsonField(name = ["event"])
    var cardEventInfo: CardEventInfo? = null,

    )
