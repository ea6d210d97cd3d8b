/*
 * Retrofit call that fetches painting/country_config as a CountryConfigResponse.
 */
package com.norsalix.art.request

import retrofit2.Call
import retrofit2.http.GET

interface ColorApiForCountryConfig {

    @GET("painting/country_config")
    fun get() : Call<CountryConfigResponse>
}
