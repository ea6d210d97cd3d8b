/*
 * Makes subscription to a MaybeSource happen inside a task given to a Scheduler. Subscribing
 * builds a SubscribeOnObserver, hands it downstream first, then passes a SubscribeTask to
 * scheduler.b. When the task runs, it subscribes the wrapper to the source. The wrapper relays
 * onSuccess, onError and onComplete to the downstream observer unchanged, and it keeps two
 * handles: the upstream disposable in itself and the scheduler's result in task.
 */
package com.ixvonix.lib;

import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnSingle<T> extends SourceTransform<T, T> {

    public SubscribeOnSingle(MaybeSource<T> maybeSource, Scheduler scheduler) {
        super(maybeSource);
        this.scheduler = scheduler;
    }

    @Override
    public final void b(MaybeObserver<? super T> observer) {
        SubscribeOnObserver<T> subscribeOnObserver = new SubscribeOnObserver<>(observer);
        // Downstream receives the wrapper before anything is scheduled, so it can dispose the
        // subscription even before the source has been subscribed.
        observer.onSubscribe(subscribeOnObserver);
        // task is created in the SubscribeOnObserver constructor, so it exists before the
        // scheduler's result is passed to it here.
        DisposableHelper.d(subscribeOnObserver.task, scheduler.b(new SubscribeTask<>(subscribeOnObserver, source)));
    }

    public final Scheduler scheduler;

    // Task wrapper
    public static final class SubscribeTask<T> implements Runnable {

        public final MaybeObserver<? super T> observer;
        public final MaybeSource<T> source;

        /**
         * observer holds the wrapper, not the original downstream, so every signal from the source
         * goes through SubscribeOnObserver.
         */
        public SubscribeTask(SubscribeOnObserver subscribeOnObserver, MaybeSource maybeSource) {
            observer = subscribeOnObserver;
            source = maybeSource;
        }

        @Override
        public final void run() {
            // This subscription runs on whatever thread executes the task, not on the thread that
            // called b.
            source.a(observer);
        }
    }

    // The observer
    public static final class SubscribeOnObserver<T> extends AtomicReference<Disposable> implements MaybeObserver<T>, Disposable {

        /**
         * Required because AtomicReference is Serializable.
         */
        private static final long serialVersionUID = 8571289934935992137L;

        public SubscribeOnObserver(MaybeObserver<? super T> maybeObserver) {
            downstream = maybeObserver;
            task = new SequentialDisposable();
        }

        @Override
        public final void dispose() {
            // Both handles are passed on: this reference, which holds the upstream disposable, and
            // task, which holds the scheduler's result.
            DisposableHelper.a(this);
            SequentialDisposable s = task;
            s.getClass();
            DisposableHelper.a(s);
        }

        @Override
        public final boolean e() {
            return DisposableHelper.b(get());
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }

        @Override
        public final void onError(Throwable throwable) {
            downstream.onError(throwable);
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // The upstream disposable is given to DisposableHelper.g together with this reference,
            // so dispose later reaches it.
            DisposableHelper.g(this, disposable);
        }

        @Override
        public final void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        public final MaybeObserver<? super T> downstream;
        public final SequentialDisposable task;
    }
}
