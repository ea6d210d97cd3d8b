/*
 * Holds one named report event with its content, a numeric date, and an id stored under the JSON
 * key uuid.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ReportEvent(
    @JsonField(name = ["name"])
    var name: String = "",
    @JsonField(name = ["content"])
    var content: String = "",
    @JsonField(name = ["date"])
    var date: Long = 0,
    @JsonField(name = ["uuid"])
    var uId: String = ""
)
