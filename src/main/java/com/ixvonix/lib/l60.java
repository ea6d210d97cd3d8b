/*
 * Callback contract reporting a subscription's disposable, normal completion, or failure with a
 * Throwable.
 */
package com.ixvonix.lib;

public interface l60 {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(ht0 disposable);
}
