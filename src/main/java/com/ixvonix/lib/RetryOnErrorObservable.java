/*
 * Observable built on MappedSource over the given upstream source, with the same element type
 * going in and out.
 */
package com.ixvonix.lib;

public final class RetryOnErrorObservable<T> extends MappedSource<T, T> {

    public RetryOnErrorObservable(UpstreamSource source, SourceConfig o, boolean retryOnError) {
        super(source);
    }
}
