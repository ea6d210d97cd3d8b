package com.ixvonix.lib

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

/** Ends a task_info save; a failure is only logged, the picture opens anyway. */
class TaskUpsertObserver : CompletableObserver {
    override fun onSubscribe(d: Disposable) {}

    override fun onComplete() {}

    override fun onError(e: Throwable) {
        AppLogger.warn("PaintingTaskManager", "upsertTask failed: $e")
    }
}
