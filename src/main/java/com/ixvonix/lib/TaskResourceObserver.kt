package com.ixvonix.lib

import com.norsalix.art.model.PaintingTask
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Hands the outcome of a task load to the resource's LiveData, on the main thread.
 */
class TaskResourceObserver(private val resource: PaintingTaskResource) : SingleObserver<PaintingTask> {
    override fun onSubscribe(d: Disposable) {
        resource.loadDisposable = d
    }

    override fun onSuccess(task: PaintingTask) {
        resource.taskLiveData.value = Resource(LoadStatus.SUCCESS, task, null)
    }

    override fun onError(e: Throwable) {
        AppLogger.e("PaintingTaskResource", "load ${resource.taskId} failed", e)
        resource.taskLiveData.value = Resource(LoadStatus.ERROR, null, e.message ?: "Fail to load")
    }
}
