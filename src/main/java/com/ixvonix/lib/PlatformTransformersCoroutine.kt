/*
 * Turns a channel-backed response body into an InputStream when the caller asked for an
 * InputStream. run leaves the pipeline untouched, without proceeding, when the payload is not a
 * ByteReadChannelRef or the expected type is anything else. When both conditions match, it wraps
 * the channel in a ByteChannelSource, wraps that in a stream tied to the pipeline scope, and
 * continues with a new container of the same expected type.
 */
package com.ixvonix.lib

import java.io.InputStream

class PlatformTransformersCoroutine {
    suspend fun run(
        scope: HttpPipelineScope,
        call: HttpResponseContainer
    ) {
        val info = call.expectedType
        val payload = call.response
        if (payload !is ByteReadChannelRef) return
        if (info.type == InputStream::class) {
            val channel = payload
            // scope.context must be a BaseHttpCall or the cast throws; the CoroutineContextKey.Key
            // element of its coroutine context configures the source.
            val config = (scope.context as BaseHttpCall).coroutineContext[CoroutineContextKey.Key]
            val channelSource = ByteChannelSource(channel, config)
            val channelBackedInputStream = ChannelBackedInputStream(channelSource, scope)
            val bytesContainer = HttpResponseContainer(info, channelBackedInputStream)
            scope.proceedWith(bytesContainer)
        }
    }

    /**
     * Forwards every read and available() call to the source.
     */
    private class ChannelBackedInputStream(
        private val source: ByteChannelSource,
        private val scope: HttpPipelineScope
    ) : InputStream() {
        override fun available(): Int = source.available()
        /**
         * Closing the stream closes the source and then completes the call's response, so a reader
         * must close it for the call to finish.
         */
        override fun close() {
            super.close()
            source.close()
            (scope.context as BaseHttpCall).response.complete()
        }

        override fun read(): Int {
            return source.read()
        }

        override fun read(b: ByteArray, off: Int, len: Int): Int {
            return source.read(b, off, len)
        }
    }
}
