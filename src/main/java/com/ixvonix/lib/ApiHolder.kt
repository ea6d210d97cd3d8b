package com.ixvonix.lib

import com.norsalix.art.request.ColorApiForCountryConfig
import com.norsalix.art.request.RequestManager

/** The country config API, built on first use from RequestManager's color API client. */
object ApiHolder {
    @JvmField
    val lock = Any()

    @JvmField
    val countryConfigApi: Lazy<ColorApiForCountryConfig> = lazy { RequestManager.colorApi }
}
