package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.BadgeEventResponse
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.CardEventResponse
import com.norsalix.art.model.PuzzleEventInfo
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads one event from coloring/getEvent. The first copy of an event is initialised from its
 * saved progress and kept in its type's map; later loads answer with that kept copy.
 */
object EventResourceRepository {

    fun loadCardEvent(id: String): LiveData<Resource<CardEventInfo>> =
        load(RequestManager.getCommonApi().getCardEvent(id)) { response ->
            response.cardEventInfo?.let { info ->
                CardEventInfo.cardInfoMap.getOrPut(id) { info.also { it.init() } }
            }
        }

    fun loadBadgeEvent(id: String): LiveData<Resource<BadgeEventInfo>> =
        load(RequestManager.getCommonApi().getBadgeEvent(id)) { response ->
            response.badgeEventInfo?.let { info ->
                BadgeEventInfo.badgeInfoMap.getOrPut(id) { info.also { it.init() } }
            }
        }

    fun loadPuzzleEvent(id: String): LiveData<Resource<PuzzleEventInfo>> =
        load(RequestManager.getCommonApi().getPuzzleEvent(id)) { response ->
            response.puzzleEventInfo?.let { info ->
                PuzzleEventInfo.puzzleInfoMap.getOrPut(id) { info.also { it.init() } }
            }
        }

    private fun <R, T> load(call: Call<ResultData<R>>, keep: (R) -> T?): LiveData<Resource<T>> {
        val result = MutableLiveData<Resource<T>>(Resource(LoadStatus.LOADING, null, null))
        call.enqueue(object : Callback<ResultData<R>> {
            override fun onResponse(call: Call<ResultData<R>>, response: Response<ResultData<R>>) {
                val data = response.body()?.data
                result.value = if (data == null) Resource(LoadStatus.ERROR, null, "empty response") else Resource(LoadStatus.SUCCESS, keep(data), null)
            }

            override fun onFailure(call: Call<ResultData<R>>, t: Throwable) {
                result.value = Resource(LoadStatus.ERROR, null, t.message)
            }
        })
        return result
    }
}
