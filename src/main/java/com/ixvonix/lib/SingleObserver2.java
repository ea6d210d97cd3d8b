/*
 * Restates the three RxJava SingleObserver callbacks: subscription, one success value, or one
 * error.
 */
package com.ixvonix.lib;

import io.reactivex.disposables.Disposable;
public interface SingleObserver2<T> extends io.reactivex.SingleObserver<T> {
    void onSubscribe(Disposable disposable);

    void onSuccess(T value);

    void onError(Throwable error);
}
