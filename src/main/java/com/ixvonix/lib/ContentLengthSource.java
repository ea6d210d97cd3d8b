/*
 * Reads a stored content length from the bytes kept under "exo_len", and returns -1 when no bytes
 * are stored.
 */
package com.ixvonix.lib;

import java.nio.ByteBuffer;

public interface ContentLengthSource {
    static long contentLength(ContentLengthSource source) {
        mj0 model = (mj0) source;
        byte[] bytes = model.b.get("exo_len");
        long length = -1;
        if (bytes != null) {
            // Decodes the first eight bytes as a big-endian long; fewer than eight bytes throw a
            // BufferUnderflowException.
            length = ByteBuffer.wrap(bytes).getLong();
        }
        return length;
    }
}
