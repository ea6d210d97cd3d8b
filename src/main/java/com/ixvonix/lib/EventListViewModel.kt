package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.EventAllItemList
import com.norsalix.art.model.EventItemList
import com.norsalix.art.model.PuzzleEventInfo
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The events of the Events tab, fetched from coloring/getEventData: the whole list, its card
 * events and its theme (puzzle, badge) events. Each load posts LOADING, then SUCCESS or ERROR.
 */
class EventListViewModel(application: Application) : AndroidViewModel(application) {

    /** The latest card-event load, kept so a later observer can pick it up. */
    val resultLiveData = MutableLiveData<LiveData<Resource<EventAllItemList>>>()

    val cardEventList: LiveData<Resource<EventAllItemList>> by lazy { loadCardItems() }

    val puzzleItems: LiveData<Resource<EventAllItemList>> by lazy {
        mapList(eventListLiveData()) { EventAllItemList(it.getThemeEventList()) }
    }

    fun eventListLiveData(): LiveData<Resource<EventItemList>> {
        val result = MutableLiveData<Resource<EventItemList>>(Resource(LoadStatus.LOADING, null, null))
        RequestManager.getCommonApi().getEventList(1).enqueue(object : Callback<ResultData<EventItemList>> {
            override fun onResponse(call: Call<ResultData<EventItemList>>, response: Response<ResultData<EventItemList>>) {
                val list = response.body()?.data
                result.value = if (list == null) Resource(LoadStatus.ERROR, null, "empty response") else Resource(LoadStatus.SUCCESS, list, null)
                list?.let { latestEventList.value = it }
            }

            override fun onFailure(call: Call<ResultData<EventItemList>>, t: Throwable) {
                result.value = Resource(LoadStatus.ERROR, null, t.message)
            }
        })
        return result
    }

    fun getPuzzleEventList(): LiveData<Resource<EventItemList>> = eventListLiveData()

    fun loadCardItems(): LiveData<Resource<EventAllItemList>> {
        val live = mapList(eventListLiveData()) { EventAllItemList(it.getCardEventList()) }
        resultLiveData.value = live
        return live
    }

    fun loadResult(): LiveData<Resource<EventAllItemList>> =
        mapList(eventListLiveData()) { EventAllItemList(it.getAllEventList()) }

    private fun mapList(source: LiveData<Resource<EventItemList>>, pick: (EventItemList) -> EventAllItemList): LiveData<Resource<EventAllItemList>> {
        val result = MutableLiveData<Resource<EventAllItemList>>()
        source.observeForever { resource ->
            result.value = Resource(resource.status, resource.data?.let(pick), resource.message)
        }
        return result
    }

    companion object {
        /** The event list of the latest successful load, for screens that only read it. */
        @JvmField
        val latestEventList = MutableLiveData<EventItemList>()

        /** An event whose tasks are all finished is not recommended again. */
        @JvmStatic
        fun isExcluded(key: String?): Boolean {
            CardEventInfo.getEvent(key)?.let { return it.isAllFinished }
            PuzzleEventInfo.getEvent(key)?.let { return it.isFinishedAllTasks() }
            BadgeEventInfo.getEvent(key)?.let { return it.isFinishedAllTasks() }
            return false
        }
    }
}
