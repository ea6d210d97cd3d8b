/*
 * Completable observer that stores its subscription in the activity's viewDisposable and redraws
 * the task view on completion; errors are ignored.
 */
package com.norsalix.art.activity

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
class ViewInvalidatingObserver(private val activity: PaintingTaskActivity) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {
        activity.viewDisposable = d
    }

    override fun onComplete() {
        activity.taskView.invalidate()
    }

    override fun onError(e: Throwable) { }
}
