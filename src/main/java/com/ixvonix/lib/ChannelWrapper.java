/*
 * Wraps a retrying source as a mapped source whose input and output item types are the same.
 */
package com.ixvonix.lib;

public final class ChannelWrapper<T> extends MappedSource<T, T> {

    public ChannelWrapper(RetryOnErrorObservable source, ChannelSpec channel) {
        super(source);
    }

}
