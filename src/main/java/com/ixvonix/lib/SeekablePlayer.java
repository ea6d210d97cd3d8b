/*
 * A timed buffer decoder that can also be given a position in microseconds.
 */
package com.ixvonix.lib;

public interface SeekablePlayer extends BufferDecoder<TimedInputBuffer, TimedOutputBuffer, TimedDecoderException> {
    void setPositionUs(final long positionUs);
}
