package com.norsalix.art.request

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Paths are relative to SUBSCRIBE_BASE_URL. Unsubscribe sends no gcmId.
 */
interface SubscribeApi {
    @GET("coloring/subscribe")
    fun subscribe(@Query("pushDuid") pushDuid: String,
                  @Query("gcmId") gcmId: String,
                  @Query("themeKey") themeKey: String): Call<ResultData<Any>>

    @GET("coloring/unsubscribe")
    fun unsubscribe(@Query("pushDuid") pushDuid: String,
                    @Query("themeKey") themeKey: String): Call<ResultData<Any>>
}
