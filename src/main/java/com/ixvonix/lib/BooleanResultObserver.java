/*
 * Adapts an RxJava Completable result to a single boolean callback: completion passes true, and
 * any error passes false with the Throwable dropped. Subscribing only null-checks the Disposable,
 * which is never kept.
 */
package com.ixvonix.lib;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.CompletableObserver;
public final class BooleanResultObserver implements CompletableObserver {
    public final UnaryFunction<Boolean, Unit> callback;

    public BooleanResultObserver(UnaryFunction<? super Boolean, Unit> function) {
        this.callback = (UnaryFunction<Boolean, Unit>) function;
    }

    @Override
    public final void onComplete() {
        this.callback.invoke(Boolean.TRUE);
    }

    @Override
    public final void onError(Throwable th) {
        this.callback.invoke(Boolean.FALSE);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
    }
}
