/*
 * Holds a vote kind and its count, mapped to the JSON keys "type" and "count"; the type may be
 * absent.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class VoteStat(

    @JsonField(name = ["type"])
    var type: String? = null,
    @JsonField(name = ["count"])
    var count: Int = 0
)
