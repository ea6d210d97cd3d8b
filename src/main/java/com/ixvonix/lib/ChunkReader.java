/*
 * Holds a bs4 clock, three timestamps, input flags and an id3 buffer that clearBuffer resets from
 * h35.f.
 */
package com.ixvonix.lib;

public final class ChunkReader {
    public final int bufferSize;
    public final bs4 clock;
    public long lastUpdateUs;

    public long startUs;
    public long endUs;
    public boolean started;
    public boolean endOfInput;
    public final id3 buffer;
    public boolean discardPending;

    public ChunkReader() {
        clock = new bs4(0L);
        // This value is Long.MIN_VALUE + 1, and all three timestamps start at it.
        lastUpdateUs = -9223372036854775807L;
        startUs = -9223372036854775807L;
        endUs = -9223372036854775807L;
        bufferSize = 112800;
        buffer = new id3();
    }

    public final void clearBuffer(uj0 buffer) {
        id3 legacyBuffer = this.buffer;
        byte[] testClientId = h35.f;
        legacyBuffer.E(testClientId, testClientId.length);
        discardPending = true;
        // The uj0 parameter shadows the buffer field, so this zeroes f on the argument, not on the
        // id3 field used above.
        buffer.f = 0;
    }
}
