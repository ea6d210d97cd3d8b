package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import com.norsalix.art.model.DailyItem
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager

/**
 * The daily list as one card per day (newest first), each holding that day's pictures of the
 * daily category. setAutoRefresh(true) fetches the list again; false rebuilds it from the last
 * fetch. A failed fetch gives an empty list.
 */
class DailyListViewModel(application: Application) : AndroidViewModel(application) {

    private var source: DataSource<Int, DailyItem>? = null
    private var forceUpdate = true
    private var lastTasks: List<PaintingTaskBrief>? = null

    val dailyItems: LiveData<PagedList<DailyItem>> =
        LivePagedListBuilder(object : DataSource.Factory<Int, DailyItem>() {
            override fun create(): DataSource<Int, DailyItem> = DailyDataSource().also { source = it }
        }, 20).build()

    fun setAutoRefresh(force: Boolean) {
        forceUpdate = force || lastTasks == null
        source?.invalidate()
    }

    private fun loadTasks(): List<PaintingTaskBrief> {
        val cached = lastTasks
        if (!forceUpdate && cached != null) return cached
        val tasks = try {
            RequestManager.getCommonApi().getDailyPaintingTaskList(TaskDateViewModel.taskKey).execute().body()?.data?.fullList
        } catch (e: Exception) {
            AppLog.warn("DailyListViewModel", "getDailyPaintingTaskList failed", e)
            null
        } ?: return emptyList()
        lastTasks = tasks
        forceUpdate = false
        return tasks
    }

    private inner class DailyDataSource : PositionalDataSource<DailyItem>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<DailyItem>) {
            val items = loadTasks().also { TaskListHolder.attachProgress(it) }.filter { it.date.isNotEmpty() }
                .groupBy { it.date }
                .toSortedMap(reverseOrder())
                .map { (date, tasks) -> DailyItem(key = date, tag = 1, brief = tasks[0].brief, itemTotal = tasks.size, taskList = tasks) }
            callback.onResult(items, 0, items.size)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<DailyItem>) {
            callback.onResult(emptyList())
        }
    }
}
