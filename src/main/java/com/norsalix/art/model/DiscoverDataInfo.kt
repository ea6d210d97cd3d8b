package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/** The discover page's pictures, split by how closely they match the user's works. */
@JsonObject
data class DiscoverDataInfo(
        @JsonField(name = ["discover_img_list"])
        var discoverImgList: DiscoverImgList? = null
)

@JsonObject
data class DiscoverImgList(
        @JsonField(name = ["high_correlation"])
        var highCorrelation: List<PaintingTaskBrief>? = null,
        @JsonField(name = ["medium_correlation"])
        var mediumCorrelation: List<PaintingTaskBrief>? = null
)
