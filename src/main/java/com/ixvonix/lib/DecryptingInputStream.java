/*
 * Wraps an input stream and decodes its bytes as they are read, using a CipherState built from the
 * given key whose position carries over from one read to the next. A failed read of the source is
 * remembered and rethrown by later reads and available calls. After close drops the source, both
 * throw StreamClosedException.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.io.InputStream;

public final class DecryptingInputStream extends InputStream {
    public InputStream input;
    public final CipherState s;
    public IOException pending = null;
    public final byte[] single = new byte[1];

    public DecryptingInputStream(InputStream input, int defaultKey) {
        // getClass() forces a NullPointerException for a null source.
        input.getClass();
        this.input = input;
        this.s = new CipherState(defaultKey);
    }

    @Override
    public int available() {
        try {
            InputStream inputStream = this.input;
            if (inputStream == null) {
                throw new StreamClosedException("Stream closed");
            }
            IOException iOException = this.pending;
            if (iOException != null) {
                throw iOException;
            }
            return inputStream.available();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void close() throws IOException {
        InputStream inputStream = this.input;
        if (inputStream != null) {
            try {
                inputStream.close();
            } finally {
                // Cleared in finally, so the stream counts as closed even if the source's close
                // throws.
                this.input = null;
            }
        }
    }

    @Override
    public int read(byte[] buffer, int off, int len) {
        try {
            // Returns before the closed and pending checks, so a zero-length read never fails.
            if (len == 0) {
                return 0;
            }
            InputStream inputStream = this.input;
            if (inputStream == null) {
                throw new StreamClosedException("Stream closed");
            }
            IOException iOException = this.pending;
            if (iOException != null) {
                throw iOException;
            }
            int read;
            try {
                read = inputStream.read(buffer, off, len);
            } catch (IOException e) {
                // Stored so that later calls rethrow this same exception.
                this.pending = e;
                throw e;
            }
            if (read == -1) {
                return -1;
            }
            CipherState state = this.s;
            state.getClass();
            int end = read + off;
            // Each byte is restored from an earlier output byte kept in a 256-byte ring
            for (; off < end; off++) {
                byte value = buffer[off];
                byte[] history = state.d;
                int i = state.i;
                int j = state.j;
                // With i=0, j=0, input 5 and history[0]=3, this yields 8; j becomes -1 and
                // history[0] becomes 8, and since i never changes here the next byte looks up
                // history[255].
                byte decoded = buffer[off] = (byte) (value + history[(i + j) & 0xff]);
                state.j = j - 1;
                history[j & 0xff] = decoded;
            }
            return read;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public int read() {
        // Masks to 0..255 so a decoded byte can never be mistaken for the -1 end marker.
        return read(this.single, 0, 1) == -1 ? -1 : this.single[0] & 255;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so a checked IOException passes through
        // methods that declare none; callers write throw rethrow(...).
        throw (T) thrown;
    }
}
