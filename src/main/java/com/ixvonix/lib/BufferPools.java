/*
 * Exposes one shared static BufferPool, built with 128, whose factory makes a new 4096-byte array
 * on each call.
 */
package com.ixvonix.lib;

public final class BufferPools {
    public static final BufferPool<byte[]> byteArrayPool = new BufferPool<byte[]>(128) {
        @Override
        public final byte[] create() {
            return new byte[4096];
        }
    };
}
