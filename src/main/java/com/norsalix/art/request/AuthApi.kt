/*
 * Declares Retrofit calls against a key-value store, where the key query chooses the record. Each
 * getter reads api/store/get and each plain poster writes api/store/put. Plain records come back
 * as AuthResultData and are written as a form field named value. The two save-game records are
 * read as typed models and written as multipart uploads to api/store/putZip. Every method returns
 * an unexecuted Call, so the caller chooses execute or enqueue.
 */
package com.norsalix.art.request

import com.norsalix.art.model.EventReportResult
import com.norsalix.art.model.SaveGameMyWorkData
import com.norsalix.art.model.SaveGameResourceData

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface AuthApi {
    /**
     * The getters from here to getSharedPreference differ only in name, because the key argument
     * alone picks the server record. Passing a key to the "wrong" getter still returns that key's
     * record.
     */
    @GET("api/store/get")
    fun getHints(@Query("key") key: String): Call<AuthResultData>

    @GET("api/store/get")
    fun getGift(@Query("key") key: String): Call<AuthResultData>

    @GET("api/store/get")
    fun getSetting(@Query("key") key: String): Call<AuthResultData>

    @GET("api/store/get")
    fun getUnlockTaskInfo(@Query("key") key: String): Call<AuthResultData>

    @GET("api/store/get")
    fun getAchievement(@Query("key") key: String): Call<AuthResultData>

    @GET("api/store/get")
    fun getDiamondCount(@Query("key") key: String): Call<AuthResultData>

    @GET("api/store/get")
    fun getAdTicketCount(@Query("key") key: String): Call<AuthResultData>

    @GET("api/store/get")
    fun getDeviceInfo(@Query("key") key: String): Call<AuthResultData>


    @GET("api/store/get")
    fun getSharedPreference(@Query("key") key: String): Call<AuthResultData>

    /**
     * Same path as the other getters, but the body is read as SaveGameMyWorkData, so the key must
     * name a record of that shape.
     */
    @GET("api/store/get")
    fun getExecuteStates(@Query("key") key: String): Call<SaveGameMyWorkData>

    /**
     * Reads the same path as getExecuteStates but parses the body as SaveGameResourceData instead.
     */
    @GET("api/store/get")
    fun getResourceState(@Query("key") key: String): Call<SaveGameResourceData>

    /**
     * The value string is sent URL-encoded in the request body while the key stays in the query
     * string, and the reply parses as EventReportResult.
     */
    @FormUrlEncoded
    @POST("api/store/put")
    fun postHints(@Query("key") key: String, @Field("value") value: String): Call<EventReportResult>

    @FormUrlEncoded
    @POST("api/store/put")
    fun postGift(@Query("key") key: String, @Field("value") value: String): Call<EventReportResult>

    @FormUrlEncoded
    @POST("api/store/put")
    fun postSetting(@Query("key") key: String, @Field("value") value: String): Call<EventReportResult>

    @FormUrlEncoded
    @POST("api/store/put")
    fun postUnlockTaskInfo(@Query("key") key: String, @Field("value") value: String): Call<EventReportResult>

    @FormUrlEncoded
    @POST("api/store/put")
    fun postAchievement(@Query("key") key: String, @Field("value") value: String): Call<EventReportResult>


    @FormUrlEncoded
    @POST("api/store/put")
    fun postDiamondCount(@Query("key") key: String, @Field("value") value: String): Call<EventReportResult>

    @FormUrlEncoded
    @POST("api/store/put")
    fun postAdTicketCount(@Query("key") key: String, @Field("value") value: String): Call<EventReportResult>

    @FormUrlEncoded
    @POST("api/store/put")
    fun postDeviceInfo(@Query("key") key: String, @Field("value") value: String): Call<EventReportResult>

    @FormUrlEncoded
    @POST("api/store/put")
    fun postSharedPreference(@Query("key") key: String, @Field("value") value: String): Call<EventReportResult>


    /**
     * Uploads one prepared multipart part under the given key. The part's name and content type
     * come entirely from how the caller built it.
     */
    @Multipart
    @POST("api/store/putZip")
    fun postExecuteStates(
        @Query("key") key: String,
        @Part data: MultipartBody.Part
    ): Call<EventReportResult>

    @Multipart
    @POST("api/store/putZip")
    fun postResourceState(
        @Query("key") key: String,
        @Part data: MultipartBody.Part
    ): Call<EventReportResult>
}
