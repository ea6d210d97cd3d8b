/*
 * Moves delivery of a single's result onto a given scheduler. subscribeActual wraps the downstream
 * observer; the wrapper stores the success value or error, then schedules itself so that run
 * passes the result on from the scheduler. The wrapper holds the current disposable and swaps the
 * upstream subscription for the scheduled task once a result arrives, so disposing it cancels
 * whichever one is current.
 */
package com.ixvonix.lib;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Scheduler;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleObserveOn<T> extends SourceTransform<T, T> {
    public final Scheduler scheduler;

    public SingleObserveOn(SingleSource source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        this.source.subscribe(new SingleObserveOn.ObserveOnSingleObserver<>(observer, this.scheduler));
    }

    /**
     * Being an AtomicReference lets this object hold its own disposable, and being a Runnable lets
     * it be scheduled directly.
     */
    public static final class ObserveOnSingleObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {
        private static final long serialVersionUID = 8571289934935992137L;
        public T value;
        public Throwable error;
        public final SingleObserver<? super T> downstream;
        public final Scheduler scheduler;

        public ObserveOnSingleObserver(SingleObserver<? super T> downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            return DisposableHelper.isDisposed((Disposable) this.get());
        }

        public final void onComplete() {
            // Neither field is set here, so run falls through to its final branch.
            DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
        }

        @Override
        public final void onError(Throwable error) {
            this.error = error;
            DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // setOnce accepts only the first upstream subscription, so downstream is told of it
            // once.
            if (DisposableHelper.setOnce(this, disposable)) {
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T value) {
            this.value = value;
            // The value is stored before scheduling so the task can read it. replace swaps in the
            // task's disposable without disposing the finished upstream one.
            DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
        }

        @Override
        public final void run() {
            // The error is checked first, and each field is cleared before it is passed on, which
            // drops the stored reference.
            Throwable error = this.error;
            if (error != null) {
                this.error = null;
                this.downstream.onError(error);
            } else {
                T value = this.value;
                // A null value is treated as no value.
                if (value != null) {
                    this.value = null;
                    this.downstream.onSuccess(value);
                } else {
                    // A single has no completion: an empty end reaches downstream as an error.
                    this.downstream.onError(new NoSuchElementException());
                }
            }
        }
    }
}
