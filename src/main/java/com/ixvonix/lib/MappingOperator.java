/*
 * Same-type mapped source whose constructor passes on only the channel wrapper.
 */
package com.ixvonix.lib;

public final class MappingOperator<T> extends MappedSource<T, T> {
    public MappingOperator(ChannelWrapper channelWrapper, ChannelOptions channelOptions, int i) {
        super(channelWrapper);
    }
}
