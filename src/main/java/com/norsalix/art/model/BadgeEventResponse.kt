/*
 * Holds one BadgeEventInfo under the JSON key event; it stays null when that key is absent.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class BadgeEventResponse(
        @JsonField(name = ["event"])
        var badgeEventInfo: BadgeEventInfo? = null
)
