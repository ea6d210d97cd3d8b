/*
 * Holds two optional image references for the badge guide, bound to "guide_img" and "guide_gif"
 * for both Gson and LoganSquare.
 */
package com.norsalix.art.tasklist

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
data class BadgeImageData(
    @SerializedName("guide_img")
    @JsonField(name = ["guide_img"])
    var guideImg: String? = null,

    @SerializedName("guide_gif")
    @JsonField(name = ["guide_gif"])
    var guideGif: String? = null
)
