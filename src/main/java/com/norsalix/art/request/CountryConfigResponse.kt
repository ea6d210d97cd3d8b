/*
 * Holds the show_splash_store country list, which defaults to a single "US" entry when it is never
 * set.
 */
package com.norsalix.art.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class CountryConfigResponse(
    @field:JsonField(name = ["show_splash_store"])
    var showSplashStoreList: List<String> = listOf("US")
)
