/*
 * Singleton function reference to BufferedChannels.createSegment, used as a two-argument function
 * that builds the channel segment that follows a given one.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class SegmentCreator extends FunctionReferenceWrapper implements BinaryFunction {
    public static final SegmentCreator INSTANCE = new SegmentCreator();

    public SegmentCreator() {
        super(2, BufferedChannels.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);
    }

    @Override
    public final Object invoke(Object id, Object prev) {
        // The id arrives boxed as a Number. The new segment links to prev and shares its channel,
        // and a null channel makes checkNotNull throw before anything is built.
        long longValue = ((Number) id).longValue();
        ChannelSegment previous = (ChannelSegment) prev;
        SegmentChannel channel = previous.channel;
        Intrinsics.checkNotNull(channel);
        return new ChannelSegment(longValue, previous, channel, 0);
    }
}
