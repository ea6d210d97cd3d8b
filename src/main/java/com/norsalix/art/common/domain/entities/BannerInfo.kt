package com.norsalix.art.common.domain.entities

import kotlinx.serialization.Serializable

/**
 * One banner of the library's banner pager, as the banner API lists it. type picks how it shows
 * and what a tap opens (see BannerListObserver / BannerPagerAdapter); target is the task, theme or
 * link key the tap opens.
 */
@Serializable
data class BannerInfo(
    val id: Long = 0,
    val sort: Long = 0,
    var type: Int = -1,
    val title: String? = null,
    val imageUrl: String? = null,
    val gifUrl: String? = null,
    val link: String? = null,
    val action: Int = 0,
    val extra: String? = null,
    val value: String? = null,
    val target: String? = null,
    val theme: BannerInfoTheme = BannerInfoTheme(),
    val app: BannerApp = BannerApp()
) {
    /** The app a cross-promotion banner (an AdViewHolder page) points to. */
    @Serializable
    data class BannerApp(val packageName: String = "", val url: String? = null)

    companion object {
        /** The types the pager can show; the API's other types are dropped. */
        val supportedTypes = setOf(-1, 0, 1, 2, 3, 4, 5, 10, 11, 13, 14, 15, 16)
    }
}
