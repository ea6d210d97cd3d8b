/*
 * Holds one integer, result, which defaults to 0 and maps to the JSON key "result".
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class SupportSearchResult(@JsonField(name = ["result"]) var result: Int = 0)
