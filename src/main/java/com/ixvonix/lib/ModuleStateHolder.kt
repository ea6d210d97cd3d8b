package com.ixvonix.lib

import androidx.annotation.UiThread
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief
import io.reactivex.Single

/**
 * The pictures of one module, paged from the server (PaintingTaskDataSourceFactory), each page
 * with its pictures' progress. type is the module's kind as its screen opened it.
 */
class ModuleStateHolder(val moduleKey: String, val type: Int) {
    val liveData = MutableLiveData<Resource<PagedList<PaintingTaskBrief>>>()
    private val dataSourceFactory = PaintingTaskDataSourceFactory(moduleKey)
    private var pagedList: LiveData<PagedList<PaintingTaskBrief>>? = null

    init {
        refreshTaskList(true)
    }

    fun containsTask(id: String): Boolean =
        id.isNotEmpty() && pagedList?.value?.any { it.id == id } == true

    @UiThread
    fun refreshTaskList(forceUpdate: Boolean) {
        AppLogger.debug("ModuleStateHolder", "refreshTaskList, moduleKey: $moduleKey, forceUpdate: $forceUpdate")
        if (liveData.value?.isLoading() == true) return
        val current = pagedList
        if (current != null) {
            // the list on screen stays while the new one loads
            liveData.value = Resource(LoadStatus.LOADING, current.value, null)
            current.value?.dataSource?.invalidate()
            return
        }
        liveData.value = Resource(LoadStatus.LOADING, null, null)
        val built = LivePagedListBuilder(dataSourceFactory, PaintingTaskPager.PAGE_CONFIG).setInitialLoadKey(1).build()
        pagedList = built
        built.observeForever { list ->
            Single.fromCallable { TaskListHolder.attachProgress(list); list }
                .subscribeOn(TaskSchedulers.WORKER)
                .observeOn(SchedulerMain.get())
                .subscribe({ liveData.value = Resource(LoadStatus.SUCCESS, it, null) }, {
                    AppLogger.error("ModuleStateHolder", "filterTaskList onError", it)
                    liveData.value = Resource(LoadStatus.ERROR, null, it.message)
                })
        }
    }
}
