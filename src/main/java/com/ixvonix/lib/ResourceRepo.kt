package com.ixvonix.lib

import androidx.annotation.UiThread
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief
import java.util.concurrent.Callable

/**
 * The pictures stored on this device, with their progress: kind 0 holds the puzzle (jigsaw)
 * pictures, kind 1 the others.
 */
class ResourceRepo(val kind: Int) {
    val liveData = MutableLiveData<Resource<List<PaintingTaskBrief>>>()

    fun containsTask(id: String): Boolean =
        id.isNotEmpty() && liveData.value?.data?.any { it.id == id } == true

    @UiThread
    fun refreshTaskList(forceUpdate: Boolean) {
        if (liveData.value?.isLoading() == true) return
        liveData.value = Resource(LoadStatus.LOADING, liveData.value?.data, null)
        val load = Callable {
            val states = AppDatabaseHolder.getInstance().resourceStateDao().findAll()
            val briefs = states.mapNotNull { PaintingTaskHelper.getPaintingTaskBrief(it.id) }
                .filter { it.isJigsaw == (kind == 0) }
            TaskListHolder.attachProgress(briefs)
            briefs
        }
        io.reactivex.Single.fromCallable(load)
            .subscribeOn(TaskSchedulers.WORKER)
            .observeOn(SchedulerMain.get())
            .subscribe({ liveData.value = Resource(LoadStatus.SUCCESS, it, null) }, {
                AppLogger.error("ResourceRepo", "refreshTaskList onError", it)
                liveData.value = Resource(LoadStatus.ERROR, null, it.message)
            })
    }
}
