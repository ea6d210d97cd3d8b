package com.ixvonix.lib

import androidx.annotation.UiThread
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.ResultData
import io.reactivex.Completable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One loaded content item (an event, a badge, a module) kept in liveData for the repository. Its
 * pictures get their stored progress on the worker thread before SUCCESS is published; loading
 * starts when the holder is created.
 */
abstract class TaskListHolder<R, T>(private val tag: String) {
    val liveData = MutableLiveData<Resource<T>>()
    private var cached: T? = null

    /** The request that loads the item. */
    protected abstract fun request(): Call<ResultData<R>>

    /** The item inside the response, or null when the response holds none. */
    protected abstract fun unwrap(result: R): T?

    /** The pictures of the item. */
    protected abstract fun tasks(data: T): List<PaintingTaskBrief>?

    fun containsTask(id: String): Boolean {
        if (id.isEmpty()) return false
        val data = liveData.value?.data ?: return false
        return tasks(data)?.any { it.id == id } == true
    }

    @UiThread
    open fun refreshTaskList(forceUpdate: Boolean) {
        AppLogger.debug(tag, "refreshTaskList, forceUpdate: $forceUpdate")
        if (liveData.value?.isLoading() == true) return
        val last = cached
        if (!forceUpdate && last != null) {
            publish(last)
            return
        }
        liveData.value = Resource(LoadStatus.LOADING, null, null)
        request().enqueue(object : Callback<ResultData<R>> {
            override fun onResponse(call: Call<ResultData<R>>, response: Response<ResultData<R>>) {
                val data = response.body()?.data?.let { unwrap(it) }
                if (data == null) {
                    liveData.value = Resource(LoadStatus.ERROR, null, "No data available")
                    return
                }
                cached = data
                publish(data)
            }

            override fun onFailure(call: Call<ResultData<R>>, t: Throwable) {
                AppLogger.error(tag, "onFailure", t)
                liveData.value = Resource(LoadStatus.ERROR, null, t.message)
            }
        })
    }

    /** Gives the item's pictures their stored progress; runs on the worker thread. */
    protected open fun attach(data: T) = attachProgress(tasks(data))

    private fun publish(data: T) {
        Completable.fromAction { attach(data) }
            .subscribeOn(TaskSchedulers.WORKER)
            .observeOn(SchedulerMain.get())
            .subscribe({ liveData.value = Resource(LoadStatus.SUCCESS, data, null) }, {
                AppLogger.error(tag, "attachProgress onError", it)
                // the item is shown even when its progress could not be read
                liveData.value = Resource(LoadStatus.SUCCESS, data, null)
            })
    }

    companion object {
        /**
         * Gives each picture its stored status, last update time and percentage (a started picture
         * never reads 0%).
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun attachProgress(briefs: List<PaintingTaskBrief>?) {
            if (briefs.isNullOrEmpty()) return
            val states = (PaintingTaskHelper.getAllExecuteStates() as List<ExecuteState>).distinctBy { it.id }
            for (brief in briefs) {
                val state = if (brief.isJigsaw) null else states.firstOrNull { it.id == brief.id }
                var status = ExecuteStatus.None
                var percentage = 0
                if (state != null) {
                    status = ExecuteStatus.valueOf(state.status)
                    val parts = state.executedSectionsInfo.split(",")
                    if (status == ExecuteStatus.Processing && state.executedSectionsInfo.isNotEmpty()
                        && state.totalCount > 0 && parts.size <= state.totalCount) {
                        percentage = maxOf(1, parts.size * 100 / state.totalCount)
                    }
                }
                brief.executeStatus = status
                brief.lastUpdateTime = state?.updateTime ?: 0L
                brief.percentage = percentage
            }
        }
    }
}
