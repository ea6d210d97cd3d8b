package com.ixvonix.lib

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.internal.operators.single.SingleFromCallable
import java.util.concurrent.Callable

/** A Single of the callable's result, computed for each subscriber. */
open class CallableSource<T>(private val callable: Callable<out T>) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        SingleFromCallable(callable).subscribe(observer)
    }

    /** Subscribes, and so runs the callable, on the scheduler. */
    fun runOn(scheduler: Scheduler): Single<T> = subscribeOn(scheduler)
}
