/*
 * Holds one events report: identifying strings, a version and report items by key, which start as
 * an empty insertion-ordered map.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * events report data structure
 */
@JsonObject
data class EventReport(

    @JsonField(name = ["n"])
    var packageName: String = "",

    @JsonField(name = ["p"])
    var platform: String = "Android",

    @JsonField(name = ["u"])
    var uid: String = "",

    @JsonField(name = ["c"])
    var country: String = "",

    @JsonField(name = ["v"])
    var version: Int = 0,

    /**
     * reported events by key
     */
    @JsonField(name = ["l"])
    var events: MutableMap<String, ReportEventItem?> = LinkedHashMap()

) {

    /**
     * Only the events are emptied, and every other field keeps its value.
     */
    fun clear() {
        events.clear()
    }
}
