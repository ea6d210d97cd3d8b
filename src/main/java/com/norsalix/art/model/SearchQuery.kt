package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/** Body of a search: the words and the ids of the user's own works. */
@JsonObject
data class SearchQuery(
        @JsonField(name = ["myWork"])
        var myWork: List<String> = emptyList(),
        @JsonField(name = ["keyword"])
        var keyword: String = ""
)
