package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.r44

/**
 * previewClean stays null when preview_clean is absent, and serialize then leaves the key out.
 */
@JsonObject
data class ModuleBannerPreview(

        @r44("preview_clean")
        @JsonField(name = ["preview_clean"])
        var previewClean: String? = null
)
