/*
 * LoganSquare model for an "event_list" array of EventItem, which defaults to an empty list.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class EventAllItemList(
    @JsonField(name = ["event_list"])
    var eventItemList: List<EventItem> = emptyList()
)
