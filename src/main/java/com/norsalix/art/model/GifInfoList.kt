/*
 * Wraps the GIF entries carried in the "gif_list" field, defaulting to an empty list.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class GifInfoList(
    @JsonField(name = ["gif_list"])
    var gifList: List<GifInfo> = emptyList()
)
