/*
 * An RxJava Single operator that subscribes to a source and hands its success value or error to
 * the downstream observer on a given scheduler. ObserveOnSingleObserver sits between the two: it
 * stores the outcome in a field, schedules itself as a Runnable, and run later delivers whichever
 * outcome was stored. Its single AtomicReference slot holds first the upstream Disposable, then
 * the scheduled task, so dispose cancels whichever is current.
 */
package com.ixvonix.lib;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleObserveOn2<T> extends Single<T> {
    public final Scheduler scheduler;
    public final SingleSource<T> source;

    public SingleObserveOn2(SingleSource<T> singleSource2, Scheduler mainScheduler) {
        this.source = singleSource2;
        this.scheduler = mainScheduler;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> singleObserver2) {
        // Subscription happens on the calling thread; only delivery moves to the scheduler.
        this.source.subscribe(new ObserveOnSingleObserver<>(singleObserver2, this.scheduler));
    }

    // Delivers the result or error to the downstream observer on the given scheduler.
    public static final class ObserveOnSingleObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {
        private static final long serialVersionUID = 3528003840217436037L;
        public final SingleObserver<? super T> downstream;
        public Throwable error;
        public final Scheduler scheduler;
        public T value;

        public ObserveOnSingleObserver(SingleObserver<? super T> singleObserver2, Scheduler scheduler2) {
            this.downstream = singleObserver2;
            this.scheduler = scheduler2;
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            return DisposableHelper.isDisposed((Disposable) get());
        }

        @Override
        public final void onError(Throwable th) {
            this.error = th;
            // The error is stored before scheduling so run can read it, and swapping the upstream
            // disposable for the scheduled task lets dispose still cancel delivery before run
            // fires.
            DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // setOnce rejects a second upstream disposable, so downstream receives onSubscribe
            // once, and gets this wrapper rather than the upstream disposable.
            if (DisposableHelper.setOnce(this, disposable)) {
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T t) {
            this.value = t;
            DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
        }

        @Override
        public final void run() {
            // A non-null error wins; otherwise the stored value is delivered.
            Throwable th = this.error;
            if (th != null) {
                this.downstream.onError(th);
            } else {
                this.downstream.onSuccess(this.value);
            }
        }
    }
}
