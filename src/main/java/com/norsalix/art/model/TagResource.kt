/*
 * Pairs a string id with a list of PaintingTaskBrief, mapped to the JSON keys "id" and "data".
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class TagResource(
    @JsonField(name = ["id"])
    var id: String = "",

    @JsonField(name = ["data"])
    var data: List<PaintingTaskBrief> = emptyList()
)
