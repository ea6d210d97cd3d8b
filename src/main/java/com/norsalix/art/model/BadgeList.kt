/*
 * Holds the badges carried under the JSON key badge_list, with an empty list by default.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class BadgeList(

    @JsonField(name = ["badge_list"])
    var badgeList: List<Badge> = emptyList()

)
