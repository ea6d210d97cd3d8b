package com.ixvonix.lib;

import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Operator that hands the upstream result or error to the downstream observer on the given
 * scheduler; subscribing still happens on the caller's thread.
 */
public final class SingleObserveOn2<T> extends SingleSource2<T> {
    public final Scheduler scheduler;
    public final SingleSource2 source;

    public SingleObserveOn2(SingleSource2 singleSource2, MainScheduler mainScheduler) {
        this.source = singleSource2;
        this.scheduler = mainScheduler;
    }

    @Override
    public final void subscribeActual(SingleObserver2<? super T> singleObserver2) {
        this.source.subscribe(new ObserveOnSingleObserver<>(singleObserver2, this.scheduler));
    }

    // Delivers the result or error to the downstream observer on the given scheduler.
    public static final class ObserveOnSingleObserver<T> extends AtomicReference<Disposable> implements SingleObserver2<T>, Disposable, Runnable {
        private static final long serialVersionUID = 3528003840217436037L;
        public final SingleObserver2<? super T> downstream;
        public Throwable error;
        public final Scheduler scheduler;
        public T value;

        public ObserveOnSingleObserver(SingleObserver2<? super T> singleObserver2, Scheduler scheduler2) {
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
            // Stored before scheduling so run() sees it. The scheduled task replaces the upstream
            // disposable, so dispose() afterwards cancels the pending delivery.
            this.error = th;
            DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // Only the first upstream disposable is accepted, so downstream gets onSubscribe once.
            if (DisposableHelper.setOnce(this, disposable)) {
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T t) {
            // Same hand-off as onError: store first, then schedule run() in place of the upstream
            // disposable.
            this.value = t;
            DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
        }

        @Override
        public final void run() {
            // Each subscription sets at most one of error and value, so checking error first picks
            // the outcome.
            Throwable th = this.error;
            if (th != null) {
                this.downstream.onError(th);
            } else {
                this.downstream.onSuccess(this.value);
            }
        }
    }
}
