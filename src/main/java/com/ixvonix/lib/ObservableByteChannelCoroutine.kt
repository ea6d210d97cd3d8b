/*
 * Copies a source channel into the writer through a pooled buffer, one available chunk at a time.
 * After each write it passes the listener the running byte count and the total, or -1 when the
 * total is unknown.
 */
package com.ixvonix.lib

internal suspend fun ChannelWriterScope.observable(
        totalBytes: Long?,
        srcChannel: ByteReadChannelRef,
        listener: suspend (bytesReadTotal: Long, totalBytes: Long) -> Unit
    ) {
        val observableChannel = writer
        val buffer = BufferPools.byteArrayPool.borrow()
        var bytesReadTotal = 0L
        val totalBytesForNotification = totalBytes ?: -1L
        try {
            while (!srcChannel.isClosedForRead) {
                val bytesRead = srcChannel.readAvailable(buffer, 0, buffer.size)
                if (bytesRead < 0) break
                observableChannel.writeFully(buffer, bytesRead)
                bytesReadTotal += bytesRead

                listener(bytesReadTotal, totalBytesForNotification)
            }

            val cause = srcChannel.closedCause
            // Closing with the source's cause passes a read failure downstream; a null cause
            // closes normally.
            observableChannel.close(cause)

            // An empty source that closed cleanly still gets one notification, reporting 0 bytes.
            if (bytesReadTotal == 0L && cause == null) {
                listener(bytesReadTotal, totalBytesForNotification)
            }
        } finally {
            // The buffer goes back to the pool even if reading, writing or the listener throws.
            BufferPools.byteArrayPool.recycle(buffer)
        }
    }
