package com.norsalix.art.common.domain.entities

import kotlinx.serialization.Serializable

/** The theme a banner opens, with the fields the theme screen starts from. */
@Serializable
data class BannerInfoTheme(
    val id: String = "",
    val title: String? = null,
    val brief: String? = null,
    val description: String? = null,
    val parentKey: String? = null,
    val oriLayout: Int = 0,
    val bannerImg: String? = null,
    val bannerImg2: String? = null,
    val bgColor: String? = null,
    val swapUrl: String? = null,
    val adult: Int = 0,
    val themeType: Int = 0
)
