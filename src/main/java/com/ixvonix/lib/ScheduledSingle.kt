package com.ixvonix.lib

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleObserveOn

/** The source's result, delivered on the scheduler. */
class ScheduledSingle<T>(private val source: SingleSource<T>, private val scheduler: Scheduler) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        SingleObserveOn(source, scheduler).subscribe(observer)
    }

    fun deliverTo(observer: SingleObserver<in T>) = subscribe(observer)
}
