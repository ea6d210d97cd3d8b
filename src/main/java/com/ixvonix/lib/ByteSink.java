/*
 * Abstract sink for bytes and longs. close treats the instance as a DefaultByteSink and closes the
 * SinkTarget that its target refers to.
 */
package com.ixvonix.lib;

import java.io.Closeable;
import java.io.IOException;

public abstract class ByteSink implements Closeable {
    @Override
    public void close() throws IOException {
        ((SinkTarget) ((DefaultByteSink) this).target.get()).close();
    }

    public abstract void flush() throws IOException;

    public abstract void write(byte[] bArr, int i) throws IOException;

    public abstract void writeLong(long j) throws IOException;
}
