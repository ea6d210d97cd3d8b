/*
 * Query model with a myWork list of strings and an integer vip, which default to an empty list and
 * 0.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class SimilarResourceQuery(@JsonField(name = ["myWork"]) var myWork: List<String> = emptyList(),
                                @JsonField(name = ["vip"])var vip: Int = 0)
