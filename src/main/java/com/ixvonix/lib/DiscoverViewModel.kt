/*
 * Supplies two discover feeds, a three-picture exhibition and a nine-picture lucky flop, plus a
 * count of flips left today, through LiveData that screens observe. Each feed first reloads
 * yesterday's picks from the local database as exclusions, then serves today's cached picks when
 * present, and otherwise asks the server through Retrofit. Server results are filtered against the
 * exclusions, and only a full set is posted and saved as today's cache. A set that comes up short
 * leads to one forced request, and a second failure posts null.
 */
package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.norsalix.art.model.DiscoverDataInfo
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DiscoverViewModel : ViewModel() {

    /**
     * Holds the exhibition picks; null tells observers the load failed.
     */
    private val exhibitionList = MutableLiveData<List<PaintingTaskBrief>?>()
    val exhibitionData: LiveData<List<PaintingTaskBrief>?> = exhibitionList

    internal val luckyFlopList = MutableLiveData<List<PaintingTaskBrief>?>()
    val luckyFlopData: LiveData<List<PaintingTaskBrief>?> = luckyFlopList

    /**
     * Carries the flips left today, as posted by refreshLuckyFlop, not a timestamp.
     */
    internal val lastUpdateTime = MutableLiveData<Long?>()
    val lastUpdateTimeData: LiveData<Long?> = lastUpdateTime

    /**
     * Yesterday's picks, refilled by the load functions and read by the filters in the network
     * callbacks; a forced call does not reload them, so it filters with whatever set is already
     * loaded.
     */
    private val excludedExhibitionBriefs = ArrayList<PaintingTaskBrief>()
    private val excludedLuckyFlopBriefs = ArrayList<PaintingTaskBrief>()
    /**
     * With forceRequest false, the cache is tried first; with true, both the exclusion reload and
     * the cache are skipped and the flag is passed on to the API.
     */
    fun getExhibitionList(forceRequest: Boolean) {
        viewModelScope.launch {
            if (!forceRequest) {
                withContext(Dispatchers.IO) {
                    // Exclusions are reloaded before the cache check, so a network fallback
                    // filters against the current set.
                    loadExcludedExhibitionBriefs(this@DiscoverViewModel)
                }
                val cache = withContext(Dispatchers.IO) {
                    loadExhibitionCache()
                }
                // An empty cached list counts as a miss and falls through to the network.
                if (cache != null && cache.isNotEmpty()) {
                    exhibitionList.postValue(cache)
                    return@launch
                }
            }
            // The request runs asynchronously, so results arrive only through the callback below.
            RequestManager.getCommonApi().getDiscoverExhibitionList(forceRequest).enqueue(object : Callback<ResultData<DiscoverDataInfo>> {
                override fun onFailure(call: Call<ResultData<DiscoverDataInfo>>, t: Throwable) {
                    exhibitionList.postValue(null)
                }
                override fun onResponse(call: Call<ResultData<DiscoverDataInfo>>, response: Response<ResultData<DiscoverDataInfo>>) {
                    if (!response.isSuccessful) {
                        exhibitionList.postValue(null)
                        return
                    }
                    val body = response.body()
                    var briefs : List<PaintingTaskBrief>? = null
                    if (body?.data?.discoverImgList?.highCorrelation != null) {
                        briefs = body.data?.discoverImgList?.highCorrelation?.filter {
                            // Drops any brief whose id was among yesterday's exhibition picks.
                            !excludedExhibitionBriefs.map { item ->
                                item.id
                            }.contains(it.id)

                        }?.let {
                            // The first 3 are kept only when at least 3 survive the filters. For
                            // example, 4 survivors give the first 3, while 2 give an empty
                            // list and lead to a forced retry.
                            if (it.size >= 3) {
                                it.toMutableList().subList(0, 3)
                            } else {
                                ArrayList()
                            }
                        }
                    }
                    // Exactly three are required; fewer survivors leave an empty list and fall to
                    // the retry branch.
                    if (briefs != null && briefs.size == 3) {
                        exhibitionList.postValue(briefs)
                        val list = briefs
                        // The callback is not suspending, so the cache write is launched as a new
                        // coroutine.
                        viewModelScope.launch {
                            updateExhibitionCache(list)
                        }
                    } else {
                        // Retries at most once, because the forced call posts null instead of
                        // retrying again.
                        if (!forceRequest) {
                            getExhibitionList(true)
                        } else {
                            exhibitionList.postValue(null)
                        }
                    }
                }
            })
        }
    }

    fun getLuckyFlopList(forceRequest: Boolean) {
        viewModelScope.launch {
            if (!forceRequest) {
                withContext(Dispatchers.IO) {
                    loadExcludedLuckyFlopBriefs(this@DiscoverViewModel)
                }
                val cache = withContext(Dispatchers.IO) {
                    loadLuckyFlopCache()
                }
                if (cache != null && cache.isNotEmpty()) {
                    luckyFlopList.postValue(cache)
                    return@launch
                }
            }
            RequestManager.getCommonApi().getDiscoverLuckyFlopList(forceRequest).enqueue(object : Callback<ResultData<DiscoverDataInfo>> {
                override fun onFailure(call: Call<ResultData<DiscoverDataInfo>>, t: Throwable) {
                    luckyFlopList.postValue(null)
                }
                override fun onResponse(call: Call<ResultData<DiscoverDataInfo>>, response: Response<ResultData<DiscoverDataInfo>>) {
                    if (!response.isSuccessful) {
                        luckyFlopList.postValue(null)
                        return
                    }
                    val body = response.body()
                    // Rares are the first 3 filtered high-correlation briefs; for example, 2
                    // survivors give an empty list and trigger the retry.
                    var rares : List<PaintingTaskBrief>? = body?.data?.discoverImgList?.highCorrelation?.let {
                        filterBriefs(it, 3)
                    }
                    // mark rare type
                    rares?.forEach {
                        it.isRare = true
                    }
                    // others
                    var others : List<PaintingTaskBrief>? = body?.data?.discoverImgList?.mediumCorrelation?.let {
                        // Others are the first 6 filtered medium-correlation briefs.
                        filterBriefs(it, 6)
                    }
                    if (rares != null && rares.size == 3 && others != null && others.size == 6) {
                        // Others come first and rares last, so a full list has 9 items with the
                        // rare ones at indices 6 to 8.
                        val list = (others + rares).toMutableList()
                        luckyFlopList.postValue(list)
                        viewModelScope.launch {
                            updateLuckyFlopCache(list)
                        }
                    } else {
                        if (!forceRequest) {
                            getLuckyFlopList(true)
                        } else {
                            luckyFlopList.postValue(null)
                        }
                    }
                }
            })
        }
    }

    /** Flips left today: FLIPS_PER_DAY less those counted in lucky_flop_count. */
    suspend fun refreshLuckyFlop() = withContext(Dispatchers.IO) {
        // A missing count row counts as zero flips used.
        val flipped = LuckyFlopCountDao.Helper.queryCount(AppDatabaseHolder.getInstance().briefDao())?.count ?: 0
        // For example, 1 flip used posts 2, and 5 used posts 0 because of the clamp.
        lastUpdateTime.postValue((FLIPS_PER_DAY - flipped).coerceAtLeast(0).toLong())
    }

    // Today's picks are kept per day in discover_picture_info: type 1 the exhibition, type 2 the
    // lucky flop. Yesterday's picks are left out of today's.

    private fun dayKey(daysAgo: Int): String =
        CommonHelper.formatDate(System.currentTimeMillis() - daysAgo * 86_400_000L, 0)

    /**
     * Null or blank JSON gives null, so callers treat it as no data; the token's type tells Gson
     * to build a list of PaintingTaskBrief, which a plain List class would not convey.
     */
    private fun parseBriefs(json: String?): List<PaintingTaskBrief>? =
        if (json.isNullOrBlank()) null else Gson().fromJson<List<PaintingTaskBrief>>(json, PaintingTaskBriefListToken().type)

    /**
     * The list is cleared first so that repeated loads replace the exclusions rather than piling
     * them up; an absent user id queries with an empty string.
     */
    private fun loadExcludedExhibitionBriefs(viewModel: DiscoverViewModel) {
        val dao = AppDatabaseHolder.getInstance().discoverPictureInfoDao()
        viewModel.excludedExhibitionBriefs.clear()
        parseBriefs(dao.findTaskListType1(LoginHelper.userId ?: "", dayKey(1))?.taskListJson)?.let {
            viewModel.excludedExhibitionBriefs.addAll(it)
        }
    }

    /**
     * Same as the exhibition load, but it reads the row that getPictureInfo returns for the user
     * under yesterday's key.
     */
    private fun loadExcludedLuckyFlopBriefs(viewModel: DiscoverViewModel) {
        val dao = AppDatabaseHolder.getInstance().discoverPictureInfoDao()
        viewModel.excludedLuckyFlopBriefs.clear()
        parseBriefs(dao.getPictureInfo(LoginHelper.userId ?: "", dayKey(1))?.taskListJson)?.let {
            viewModel.excludedLuckyFlopBriefs.addAll(it)
        }
    }

    /**
     * Returns null when there is no row for today or its JSON is blank.
     */
    private fun loadExhibitionCache(): List<PaintingTaskBrief>? = parseBriefs(
        DiscoverPictureDao.DiscoverPictureDaoHelper.loadTodayInfo(AppDatabaseHolder.getInstance().discoverPictureInfoDao())?.taskListJson
    )

    /**
     * A null or empty result here makes getLuckyFlopList go to the network.
     */
    private suspend fun loadLuckyFlopCache(): List<PaintingTaskBrief>? = LocalLuckyFlopListContinuation()()

    /**
     * Runs on the IO dispatcher because it writes to the database.
     */
    private suspend fun updateExhibitionCache(list: List<PaintingTaskBrief>?) = withContext(Dispatchers.IO) {
        DiscoverPictureDao.DiscoverPictureDaoHelper.saveTaskList(AppDatabaseHolder.getInstance().discoverPictureInfoDao(), list)
    }

    private suspend fun updateLuckyFlopCache(list: List<PaintingTaskBrief>?) {
        // A null list returns early, so nothing is saved.
        UpdateLuckyFlopPictureCoroutine(list ?: return).run()
    }

    // Drops excluded, and already shown briefs; keeps the first [front] only when at least that many are left.
    private fun filterBriefs(briefList: List<PaintingTaskBrief>, front: Int): List<PaintingTaskBrief>? =
            briefList.filter {
                // Excludes yesterday's exhibition picks.
                !excludedExhibitionBriefs.map { newBrief ->
                    newBrief.id
                }.contains(it.id)

            }.filter {
                // Excludes yesterday's lucky flop picks.
                !excludedLuckyFlopBriefs.map { newBrief ->
                    newBrief.id
                }.contains(it.id)
            }.filter {
                // Excludes what the exhibition currently shows; if the exhibition has not loaded
                // yet, its value is null and nothing is dropped here.
                !exhibitionList.value.orEmpty().map { newBrief ->
                    newBrief.id
                }.contains(it.id)
            }.let {
                // Like the exhibition picks, having fewer than [front] survivors yields an empty
                // list, which the caller rejects.
                if (it.size >= front) {
                    // The sublist is a view over a fresh copy, so the filtered list is left
                    // untouched.
                    it.toMutableList().subList(0, front)
                } else {
                    ArrayList()
                }
            }

    companion object {
        /**
         * The daily flip allowance that refreshLuckyFlop subtracts from.
         */
        const val FLIPS_PER_DAY = 3
    }
}
