package com.ixvonix.lib

import androidx.annotation.UiThread
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBriefList
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

/**
 * The local pictures of My Works, by value: 0 in progress, 1 finished, 2 collected, 3 the user's
 * own uploads. CallbackDispatcher3 (kind 2) reads them on the worker thread.
 */
class ModuleRepo(@JvmField val value: Int) {
    val liveData = MutableLiveData<Resource<PaintingTaskBriefList>>()

    init {
        refresh()
    }

    fun containsTask(id: String): Boolean =
        id.isNotEmpty() && liveData.value?.data?.fullList?.any { it.id == id } == true

    @UiThread
    fun refresh() {
        if (liveData.value?.isLoading() == true) return
        liveData.value = Resource(LoadStatus.LOADING, liveData.value?.data, null)
        @Suppress("UNCHECKED_CAST")
        Single.create(CallbackDispatcher3(this, 2) as SingleOnSubscribe<PaintingTaskBriefList>)
            .subscribeOn(TaskSchedulers.WORKER)
            .observeOn(SchedulerMain.get())
            .subscribe({ liveData.value = Resource(LoadStatus.SUCCESS, it, null) }, {
                AppLogger.error("ModuleRepo", "refresh onError", it)
                liveData.value = Resource(LoadStatus.ERROR, null, it.message)
            })
    }
}
