/*
 * Declares the Retrofit endpoints for catalogue, search, modules, events, leaderboards, votes and
 * user-created content, with most replies wrapped in ResultData<T>. A nested factory builds the
 * paged category call and fills in the live value and the remote-config isNew flag. Several
 * methods share one path and differ only in the model the reply is parsed into. In those, the key
 * passed selects the server data and the method picks its shape. Every call is returned
 * unexecuted.
 */
package com.norsalix.art.request

import com.ixvonix.lib.AppUtils
import com.norsalix.art.model.BadgeData
import com.norsalix.art.model.BadgeEventResponse
import com.norsalix.art.model.BadgeList
import com.norsalix.art.model.BlockedRes
import com.norsalix.art.model.CardEventResponse
import com.norsalix.art.model.CardList
import com.norsalix.art.model.DiscoverDataInfo
import com.norsalix.art.model.EasterEventResponse
import com.norsalix.art.model.EventAllItemList
import com.norsalix.art.model.EventItemList
import com.norsalix.art.model.EventItemResponse
import com.norsalix.art.model.EventReport
import com.norsalix.art.model.EventReportResult
import com.norsalix.art.model.FbEventItemList
import com.norsalix.art.model.GifInfoList
import com.norsalix.art.model.HotWords
import com.norsalix.art.model.ModuleContentItems
import com.norsalix.art.model.ModuleEvent
import com.norsalix.art.model.ModuleList
import com.norsalix.art.model.NewsList
import com.norsalix.art.model.PaintingTaskBriefList
import com.norsalix.art.model.PostUgcResult
import com.norsalix.art.model.PuzzleEventResponse
import com.norsalix.art.model.RankingList
import com.norsalix.art.model.RankingTaskList
import com.norsalix.art.model.RecTaskBriefList
import com.norsalix.art.model.SearchQuery
import com.norsalix.art.model.SearchResult
import com.norsalix.art.model.ServerData
import com.norsalix.art.model.SimilarResource
import com.norsalix.art.model.SimilarResourceQuery
import com.norsalix.art.model.SupportSearchResult
import com.norsalix.art.model.ThemeInfo
import com.norsalix.art.model.UserNum
import com.norsalix.art.model.VoteStatList
import com.norsalix.art.tasklist.LibraryTaskList
import com.norsalix.art.utils.FirebaseRemoteConfigManager

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface CommonApi {

    @GET("coloring/getUserNum")
    fun getUserNum(): Call<ResultData<UserNum>>

    @GET("coloring/getResourceListByDailyCateKey")
    fun getDailyPaintingTaskList(@Query("cateKey") cateKey: String): Call<ResultData<PaintingTaskBriefList>>

    @GET("coloring/getCateList")
    fun getLibraryTaskList(
        @Query("cateListKey") cateKey: String,
        @Query("live") live: Int
    ): Call<ResultData<LibraryTaskList>>

    /**
     * Paged category lookup: pageNum and pageSize go out exactly as given, so the caller owns the
     * paging scheme. PaintingTaskListFactory supplies live and isNew for callers that use it.
     */
    @GET("coloring/getResourceListByCateKey")
    fun getPaintingTaskList(
        @Query("cateKey") key: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("live") live: Int,
        @Query("isNew") isNew: Boolean
    ): Call<ResultData<PaintingTaskBriefList>>

    /**
     * The converter configured on the Retrofit instance serializes the SearchQuery object as the
     * request body.
     */
    @POST("coloring/searchResource")
    fun search(@Body query: SearchQuery): Call<ResultData<SearchResult>>

    /**
     * The second argument is named live in Kotlin but is sent as the vip query parameter.
     */
    @GET("coloring/getRecResourcesByRes")
    fun getRecommendTaskList(
        @Query("resKey")
        key: String, @Query("vip") live: Int
    ): Call<ResultData<RecTaskBriefList>>

    /**
     * Wraps getPaintingTaskList so callers pass only the category and paging values. As a plain
     * object it holds no client, so the caller must supply the CommonApi instance.
     */
    object PaintingTaskListFactory {
        fun loadPaintingTaskList(
            api: CommonApi,
            cateKey: String,
            pageNum: Int,
            pageSize: Int
        ): Call<ResultData<PaintingTaskBriefList>> {
            // Both values are read when the Call is built, so a cloned or retried Call reuses the
            // same live and isNew values.
            val live = AppUtils.currentTimeSeconds()
            return api.getPaintingTaskList(
                cateKey,
                pageNum, pageSize, live,
                FirebaseRemoteConfigManager.getInstance().isNewEnabled()
            )
        }
    }


    @POST("coloring/getSimilarResources")
    fun getSimilarResources(@Body query: SimilarResourceQuery): Call<ResultData<SimilarResource>>

    @GET("coloring/news/getNewsData")
    fun getNewsDataList(@Query("live") live: Int): Call<ResultData<NewsList>>

    @GET("coloring/getHotTags")
    fun getHotWordsList(): Call<ResultData<HotWords>>

    @GET("coloring/supportSearch")
    fun supportSearch(): Call<ResultData<SupportSearchResult>>

    @GET("coloring/getDelResource")
    fun getDelResource(): Call<ResultData<BlockedRes>>

    /**
     * Call<Void> discards any response body, so only success or failure can be observed.
     */
    @GET("coloring/news/like")
    fun uploadNewsLikeCount(@Query("id") key: String): Call<Void>

    @GET("coloring/getModules")
    fun getModules(@Query("layoutKey") layoutKey: String): Call<ResultData<ModuleList>>

    @GET("coloring/getModuleItems")
    fun getModuleItems(
        @Query("moduleKey") moduleKey: String,
        @Query("pageNum") num: Int,
        @Query("pageSize") size: Int
    ): Call<ResultData<ModuleContentItems>>

    @GET("coloring/getServerData")
    fun getServerData(): Call<ResultData<ServerData>>


    /**
     * Unlike most endpoints here, the reply is a bare EventReportResult rather than a ResultData
     * wrapper.
     */
    @POST("coloring/eventReport")
    fun postEventReport(@Body report: EventReport): Call<EventReportResult>


    /**
     * The ids query takes one string exactly as passed, and no joining happens here.
     */
    @GET("coloring/ugcDel")
    fun deleteUgc(@Query("ids") id: String): Call<ResultData<String>>

    @GET("coloring/like")
    fun likeUgc(@Query("id") id: String, @Query("type") type: Int): Call<ResultData<String>>

    @GET("coloring/report")
    fun reportUgc(@Query("id") id: String): Call<ResultData<String>>

    /**
     * These five methods share the getEvent path: eventKey picks the event and the method picks
     * the response model. A key must therefore be used with the method whose model matches its
     * data.
     */
    @GET("coloring/getEvent")
    fun getRecommendEvent(@Query("eventKey") eventKey: String): Call<ResultData<EventItemResponse>>

    @GET("coloring/getEvent")
    fun getPuzzleEvent(@Query("eventKey") eventKey: String): Call<ResultData<PuzzleEventResponse>>

    @GET("coloring/getEvent")
    fun getEasterEvent(@Query("eventKey") eventKey: String): Call<ResultData<EasterEventResponse>>

    @GET("coloring/getEvent")
    fun getBadgeEvent(@Query("eventKey") eventKey: String): Call<ResultData<BadgeEventResponse>>

    @GET("coloring/getEvent")
    fun getCardEvent(@Query("eventKey") eventKey: String): Call<ResultData<CardEventResponse>>

    @GET("coloring/getColoringCardsByCateKey")
    fun getCardsByCateKey(@Query("cateKey") eventKey: String): Call<ResultData<CardList>>

    @GET("coloring/getBadge")
    fun getBadge(@Query("badgeKey") eventKey: String): Call<ResultData<BadgeData>>

    //添加List的event
    @POST("coloring/getEventData")
    fun getEventList(@Query("live") live: Int): Call<ResultData<EventItemList>>

    /**
     * The two leaderboard calls use different key names and parse into different models.
     */
    @GET("paint/leaderboard/getResourceByLeaboardLayoutKey")
    fun getRankingList(@Query("leaderboardLayoutKey") key: String): Call<ResultData<RankingList>>

    @GET("paint/leaderboard/getResourceByLeaboardKey")
    fun getRankingResourceList(@Query("leaderboardKey") key: String): Call<ResultData<RankingTaskList>>

    /**
     * Both eventKey and email are query parameters even though the method is POST, so no body is
     * built from them.
     */
    @POST("coloring/eventEmail")
    fun eventEmail(@Query("eventKey") eventKey: String, @Query("email") email: String): Call<ResultData<Any>>

    @GET("vote/getVoteStat")
    fun getVoteStat(): Call<ResultData<VoteStatList>>

    @POST("vote/updateVote")
    fun updateVote(@Query("type") type: String): Call<EventReportResult>

    /**
     * eventType goes in the form-encoded body, while live stays in the query string.
     */
    @FormUrlEncoded
    @POST("coloring/getTypeEventList")
    fun getEventAllItemList(@Field("eventType") eventType: Int, @Query("live") live: Int): Call<ResultData<EventAllItemList>>

    /**
     * The caller must fully build the sketch part, including its form name and media type.
     */
    @Multipart
    @POST("coloring/ugcUpload")
    fun uploadUgcTask(@Part sketch: MultipartBody.Part): Call<ResultData<PostUgcResult>>

    @GET("coloring/getUgcList")
    fun getUgcTaskList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Call<ResultData<PaintingTaskBriefList>>

    @GET("coloring/getMyUgcList")
    fun getMyUgcList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Call<ResultData<PaintingTaskBriefList>>

    @GET("coloring/getPopularUgcList")
    fun getPopularUgcList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Call<ResultData<PaintingTaskBriefList>>

    @GET("coloring/getFBEventList")
    fun getFbEventList(): Call<ResultData<FbEventItemList>>

    /**
     * Kotlin callers may omit refresh, which is then sent as false.
     */
    @GET("discoverImg/exhibition/list")
    fun getDiscoverExhibitionList(@Query("refresh") refresh: Boolean = false): Call<ResultData<DiscoverDataInfo>>

    @GET("discoverImg/luckFlop/list")
    fun getDiscoverLuckyFlopList(@Query("refresh") refresh: Boolean = false): Call<ResultData<DiscoverDataInfo>>

    /**
     * The argument is named refresh but is sent as the themeKey query.
     */
    @GET("coloring/getThemeInfoByThemeKey")
    fun getThemeInfoByThemeKey(@Query("themeKey") refresh: String): Call<ResultData<ThemeInfo>>

    @GET("coloring/getGroupResourceListByThemeKey")
    fun getModuleEvent(@Query("themeKey") themeKey: String): Call<ResultData<ModuleEvent>>

    /**
     * live is an integer query value supplied by the caller, as in the other live-filtered lists.
     */
    @GET("coloring/getGifData")
    fun getGif(@Query("live") live: Int): Call<ResultData<GifInfoList>>
}
