/*
 * Presents a byte read channel as a blocking InputStream, handing every read to a
 * BlockingInputAdapter built around this stream and the parent job. Construction fails on the
 * restricted dispatcher, and close cancels the channel read and the managed job if it is still
 * running, disposes the adapter's handle and fails its pending continuation with a
 * CancellationException. All reads and close are synchronized on the stream, so they never
 * overlap.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;

public final class ByteChannelSource extends InputStream {

    public final ByteReadChannelRef channel;
    public final ContinuationWrapper job;
    public final BlockingInputAdapter adapter;
    /**
     * Created on the first single-byte read and reused by every later one.
     */
    public byte[] singleByteBuffer;

    public ByteChannelSource(ByteReadChannelRef channel, ParentJob parentJob) {
        this.channel = channel;
        // Blocking reads are refused on the restricted dispatcher
        if (DispatcherState.current() == RestrictedDispatcher.INSTANCE) {
            throw new IllegalStateException("Using blocking primitives on this dispatcher is not allowed. Consider using async channel instead or use blocking primitives in withContext(Dispatchers.IO) instead.".toString());
        }

        this.job = new ManagedJob(parentJob);
        this.adapter = new BlockingInputAdapter(this, parentJob);
    }

    @Override
    public int available() {
        return this.channel.availableBytes();
    }

    @Override
    public synchronized void close() throws IOException {
        super.close();
        ByteReadChannelRef channel = this.channel;
        Intrinsics.checkNotNullParameter(channel, "<this>");
        channel.cancelRead(null);
        if (!this.job.isCompleted()) {
            this.job.cancel(null);
        }

        BlockingInputAdapter adapter = this.adapter;
        DisposableHandleRef handle = adapter.disposable;
        if (handle != null) {
            handle.dispose();
        }

        CancellationException cause = new CancellationException("Stream closed");
        adapter.continuation.resumeWith(ResultFactory.failure(cause));
    }

    @Override
    public synchronized int read() {
        byte[] buffer = this.singleByteBuffer;
        if (this.singleByteBuffer == null) {
            buffer = new byte[1];
            this.singleByteBuffer = buffer;
        }

        // The adapter must report exactly 1 byte read or -1 for end of stream; any other count is
        // treated as an error.
        int rc = this.adapter.readInto(0, 1, buffer);
        if (rc == -1) {
            return -1;
        } else {
            if (rc != 1) {
                String message = Intrinsics.stringPlus("rc should be 1 or -1 but got ", rc);
                throw new IllegalStateException(message.toString());
            } else {
                // Masks to an unsigned value, so the byte -1 is returned as 255 and -1 stays
                // reserved for end of stream.
                return buffer[0] & 255;
            }
        }
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) {
        BlockingInputAdapter adapter = this.adapter;
        // A null buffer fails here before the adapter is reached.
        Intrinsics.checkNotNull(buffer);
        return adapter.readInto(offset, length, buffer);
    }
}
