package com.ixvonix.lib

/** The Christmas offer on the splash runs in the countries the country config names. */
object ChristmasPromotionConfig {
    @JvmStatic
    val isActive: Boolean get() = CountryConfigFetcher.isCountryMatched
}
