/*
 * Feeds a blocking reader from a byte channel in a coroutine loop. Each turn publishes the last
 * read count as result, suspends until a reader passes in a byte array, then fills it with
 * whatever bytes are available. The handshake runs through the shared state field via
 * compareAndSet.
 */
package com.ixvonix.lib

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class BlockingInputAdapter(
    val byteChannel: ByteChannelSource,
    val parentJob: CoroutineJob
) : BlockingBridge(parentJob) {

    override suspend fun loop() {
        var rc = 0
        while (true) {
            result = rc
            // Hand the last result over and wait until a reader passes the next buffer in
            val buffer = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                var blockedThread: Thread? = null
                while (true) {
                    val current = state
                    // State must be either a parked reader Thread or the adapter itself; the
                    // continuation replaces either one, and any other value throws.
                    val next: Any = if (current is Thread) {
                        blockedThread = current
                        continuation.intercepted()
                    } else {
                        if (current != this) {
                            throw IllegalStateException("Already suspended or in finished state")
                        }
                        continuation.intercepted()
                    }
                    if (BlockingBridge.stateUpdater.compareAndSet(this, current, next)) {
                        // The thread is unparked only after the swap succeeds, so when it wakes it
                        // finds the continuation in state.
                        blockedThread?.let { (parking() as ThreadParking).unpark(it) }
                        break
                    }
                }
                COROUTINE_SUSPENDED
            } as ByteArray
            rc = byteChannel.channel.readAvailable(buffer, offset, length)
            // A count of -1 marks the end of input: the completion is signalled and -1 stays as
            // the final result.
            if (rc == -1) {
                byteChannel.completion.complete()
                result = rc
                return
            }
        }
    }
}
