package com.ixvonix.lib

import com.norsalix.art.model.PaintingTask
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Ends a deletion started by PaintingTaskRepository.deleteTask: the task's LiveData gets back the
 * value it held before LOADING, then the callback hears the result.
 */
class DeleteTaskObserver(
    private val task: PaintingTaskResource,
    private val oldValue: Resource<PaintingTask>?,
    private val callback: DeleteResultCallback<Boolean>,
) : SingleObserver<Boolean> {
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(success: Boolean) {
        task.taskLiveData.value = oldValue
        callback.onSuccess(success)
    }

    override fun onError(e: Throwable) {
        AppLogger.warn("PaintingTaskManager", "deleteTask ${e.message}")
        task.taskLiveData.value = oldValue
        callback.onError(e)
    }
}
