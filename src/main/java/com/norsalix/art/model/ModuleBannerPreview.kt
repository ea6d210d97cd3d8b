/*
 * Holds one nullable string, preview_clean, under the same JSON key for both Gson and LoganSquare,
 * defaulting to null.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
data class ModuleBannerPreview(

        @SerializedName("preview_clean")
        @JsonField(name = ["preview_clean"])
        var previewClean: String? = null
)
