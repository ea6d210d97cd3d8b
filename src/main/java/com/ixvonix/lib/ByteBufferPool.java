/*
 * Pool of heap byte buffers of one fixed size, built on BufferPool. create allocates a new buffer,
 * and reset prepares a buffer before it is used again. validate rejects any buffer that does not
 * match the pool's size or that is direct.
 */
package com.ixvonix.lib;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import kotlin.jvm.internal.Intrinsics;

public final class ByteBufferPool extends BufferPool<ByteBuffer> {
    public final int bufferSize;

    /**
     * The first argument goes to BufferPool unchanged, and the second sets the capacity of every
     * buffer this pool creates and accepts.
     */
    public ByteBufferPool(int i, int i2) {
        super(i);
        this.bufferSize = i2;
    }

    // Not usable; always throws.
    public ByteBufferPool() {
        super(0);
        throw null;
    }

    @Override
    public final ByteBuffer reset(ByteBuffer byteBuffer) {
        ByteBuffer byteBuffer2 = byteBuffer;
        ((Buffer) byteBuffer2).clear();
        // Byte order is restored because a previous borrower may have switched the buffer to
        // little-endian.
        byteBuffer2.order(ByteOrder.BIG_ENDIAN);
        return byteBuffer2;
    }

    @Override
    public final ByteBuffer create() {
        // ByteBuffer.allocate returns a non-direct buffer, so every buffer made here passes
        // validate.
        ByteBuffer allocate = ByteBuffer.allocate(this.bufferSize);
        Intrinsics.checkNotNull(allocate);
        return allocate;
    }

    @Override
    public final void validate(ByteBuffer byteBuffer) {
        ByteBuffer byteBuffer2 = byteBuffer;
        Intrinsics.checkNotNullParameter(byteBuffer2, "instance");
        // For example, a pool with size 4096 given a 2048-byte buffer fails here with
        // IllegalStateException.
        if (!(byteBuffer2.capacity() == this.bufferSize)) {
            throw new IllegalStateException("Check failed.".toString());
        } else if (!(!byteBuffer2.isDirect())) {
            throw new IllegalStateException("Check failed.".toString());
        }
    }
}
