package com.ixvonix.lib

import com.norsalix.art.request.ColorApiForCountryConfig
import com.norsalix.art.request.CountryConfigResponse
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.util.Locale
import java.util.concurrent.Callable

/** Fetches the country config (the countries that get the splash store) from the content API. */
class CountryConfigLoader : Callable<CountryConfigResponse> {
    override fun call(): CountryConfigResponse {
        val api: ColorApiForCountryConfig = synchronized(ApiHolder.lock) { ApiHolder.countryConfigApi.value }
        return api.get().execute().body() ?: throw IOException("country config: empty response")
    }
}

/** Applies a fetched country config: whether the device's country gets the splash store. */
class CountryConfigObserver(private val country: String) : SingleObserver<CountryConfigResponse> {
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(response: CountryConfigResponse) {
        CountryConfigFetcher.countryList = response.showSplashStoreList.map { it.uppercase(Locale.ROOT) }
        CountryConfigFetcher.isCountryMatched = CountryConfigFetcher.countryList.contains(country)
    }

    override fun onError(e: Throwable) {
        AppLog.warn("CountryConfig", "fetch failed: ${e.message}")
    }
}
