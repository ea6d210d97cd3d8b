/*
 * Abstract base that meets the read, write and disposable-handle channel contracts in one type.
 * Subclasses inherit a default for each member. The suspending read and write paths first suspend
 * on awaitContent or awaitFreeSpace. The chunk-based writeFully then hands its chunk to
 * BufferUtils.release.
 */
package com.ixvonix.lib

// Channel operations are not implemented here and fail when called.
abstract class ByteChannelBase : DisposableHandleSink, ByteReadChannelRef, ByteWriteChannelRef {

    override fun cancel(cause: Throwable?): Boolean {
        throw NullPointerException()
    }

    override fun availableForRead(): Int {
        throw NullPointerException()
    }

    override fun close(cause: Throwable?): Boolean {
        throw NullPointerException()
    }

    override suspend fun readAvailable(dst: BufferChunk): Int {
        awaitContent()
        throw NullPointerException()
    }

    override fun flush() {
        throw NullPointerException()
    }

    override fun closedCause(): Throwable? {
        throw NullPointerException()
    }

    override suspend fun writeFully(src: BufferChunk) {
        awaitFreeSpace()
        // Runs only after awaitFreeSpace has returned, and passes null as the first argument.
        BufferUtils.release(null, src)
        throw NullPointerException()
    }

    override suspend fun discard(max: Long): Long {
        throw NullPointerException()
    }

    override fun isClosedForWrite(): Boolean {
        throw NullPointerException()
    }

    suspend fun awaitFreeSpace() {
        throw NullPointerException()
    }

    suspend fun awaitContent() {
        throw NullPointerException()
    }

    override suspend fun writeFully(src: ByteArray, length: Int) {
        // A zero or negative length returns at once, so an empty write completes without ever
        // calling awaitFreeSpace.
        if (length <= 0) {
            return
        }
        awaitFreeSpace()
        throw NullPointerException()
    }

    /**
     * This is the only member here that returns normally for every input.
     */
    override fun isAutoFlush(): Boolean {
        return false
    }

    override suspend fun readFully(dst: ByteArray, offset: Int, length: Int): Int {
        throw NullPointerException()
    }
}
