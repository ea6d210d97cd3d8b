/*
 * A Single of R built on top of the upstream SingleSource of T held in source.
 */
package com.ixvonix.lib;

import io.reactivex.SingleSource;

public abstract class SourceTransform<T, R> extends io.reactivex.Single<R> {

    public final SingleSource<T> source;

    public SourceTransform(SingleSource<T> source) {
        this.source = source;
    }
}
