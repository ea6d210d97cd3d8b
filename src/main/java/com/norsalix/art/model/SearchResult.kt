/*
 * Holds a search response; the color_list key maps to searchList, and each field defaults to
 * empty, so a key missing from JSON leaves an empty value.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class SearchResult(
    @JsonField(name = ["keywords"]) var keywords: String = "",
    @JsonField(name = ["color_list"]) var searchList: List<PaintingTaskBrief> = mutableListOf(),
    @JsonField(name = ["hit_list"]) var hitList: List<TagResource> = emptyList(),
    @JsonField(name = ["rec_list"]) var recList: List<PaintingTaskBrief> = mutableListOf()
)
