package com.norsalix.art.request

import android.content.Context
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.github.aurae.retrofit2.LoganSquareConverterFactory
import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.AppContextProvider
import com.ixvonix.lib.RequestInterceptor
import com.ixvonix.lib.getCacheDir
import com.norsalix.art.PaintingApplication
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * Lazily built Retrofit clients for several hosts; every API here shares the single httpClient, so
 * they share its cache and interceptor.
 */
object RequestManager {
    private val cachedCommonApi by lazy { createCommonApi(BASE_URL) }
    val devCommonApi by lazy { createCommonApi(DEV_BASE_URL) }
    val colorApi by lazy { createColorApi(BASE_URL) }
    private val devColorApi by lazy { createColorApi(DEV_BASE_URL) }
    private val commonConverterFactory by lazy { LoganSquareConverterFactory.create() }
    private val cachedAuthApi by lazy {
        Retrofit.Builder().client(httpClient)
            .addConverterFactory(LoganSquareConverterFactory.create()).baseUrl(baseUrl(AUTH_BASE_URL)).build()
            .create(AuthApi::class.java)
    }
    val subscribeApi by lazy {
        Retrofit.Builder().client(httpClient)
            .addConverterFactory(LoganSquareConverterFactory.create()).baseUrl(baseUrl(SUBSCRIBE_BASE_URL)).build()
            .create(SubscribeApi::class.java)
    }

    /**
     * Built on first API use. The context is looked up in a fixed order, and this throws if all
     * three sources are null.
     */
    private val httpClient by lazy {
        val cacheDir = getCacheDir(AppContextHolder.contextRef?.get() as Context? ?: AppContextProvider.getContext() ?: PaintingApplication.appContext!!, "request-cache")
        // Responses are cached on disk under "request-cache", up to CACHE_SIZE_BYTES.
        val cache = Cache(cacheDir, CACHE_SIZE_BYTES)
        OkHttpClient.Builder().addInterceptor(RequestInterceptor(AppContextHolder.contextRef?.get() as Context? ?: AppContextProvider.getContext() ?: PaintingApplication.appContext!!))
            .connectTimeout(15, TimeUnit.SECONDS)
            .cache(cache)
            .followRedirects(true)
            .build()
    }

    private fun createCommonApi(url: String) =
        Retrofit.Builder().client(httpClient)
            .addConverterFactory(LoganSquareConverterFactory.create()).baseUrl(baseUrl(url)).build()
            .create(CommonApi::class.java)

    private fun createColorApi(url: String) =
        Retrofit.Builder().client(httpClient)
            .addConverterFactory(LoganSquareConverterFactory.create()).baseUrl(baseUrl(url)).build()
            .create(ColorApiForCountryConfig::class.java)

    /**
     * The system property contentServer.url (e.g. "http://127.0.0.1:8765/"), when set, takes the
     * place of the scheme and host of every base URL, so all APIs go to that one server.
     */
    fun baseUrl(url: String): String =
        System.getProperty(CONTENT_SERVER_PROPERTY)?.let { url.replaceFirst(Regex("^https?://[^/]+/"), it) } ?: url

    /**
     * Both getters return the same lazily created instance on every call.
     */
    @Synchronized
    fun getCommonApi(): CommonApi {
        return cachedCommonApi
    }

    @Synchronized
    fun getAuthApi(): AuthApi {
        return cachedAuthApi
    }

    private val TAG = RequestManager::class.java.simpleName
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    private const val CACHE_SIZE_BYTES = 50L * 1024L * 1024L // 50 Mb
    /**
     * Retrofit requires every base URL to end with "/", as these all do.
     */
    const val DEV_BASE_URL = "http://dev-api.app-backend.example/v1/"
    const val BASE_URL = "https://api-new.app-backend.example/v1/"
    private const val SUBSCRIBE_BASE_URL = "https://subscribe.app-backend.example/v1/"
    private const val AUTH_BASE_URL = "https://user.app-backend.example/v1/"
    const val CONTENT_SERVER_PROPERTY = "contentServer.url"


    /**
     * Error body from the backend. errorCode stays 0 and errorMsg stays null when the field is
     * absent.
     */
    @JsonObject
    class Error {
        @JsonField
        var errorCode: Int = 0

        @JsonField
        var errorMsg: String? = null
    }
}
