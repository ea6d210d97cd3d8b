/*
 * Runs SaveImageOnSubscribe on an IO thread and delivers its outcome on the main thread. The
 * emitted value is dropped, so DownloadObserver sees only completion or the error.
 */
package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * invoke:() -> Unit
 */
class LoadRecommendTaskAction(
        activity: FragmentActivity,
        dialog: TaskDetailDialog
) : () -> Unit {

    private val dialog = dialog
    private val activity = activity

    override fun invoke() {
        Single.create(SaveImageOnSubscribe(activity, dialog))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .ignoreElement()
                .subscribe(DownloadObserver(activity, dialog))
    }
}
