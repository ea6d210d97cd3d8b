package com.ixvonix.lib

class SavedHttpCall(config: CallConfig) : BaseHttpCall(config) {

    private var i: ByteReadChannelRef? = null

    override val a: Boolean = true

    // Reads the body once and hands out a fresh in-memory channel so it can be received again
    override suspend fun getResponseContent(): ByteReadChannelRef {
        if (i == null) {
            i = response.content
        }

        val content = i!!
        val bytes = content.readAllBytes()

        // The consumed channel is replaced by a copy of the bytes, so the next call reads the same
        // body instead of an exhausted stream.
        i = bytes.toByteReadChannel()

        return bytes.toByteReadChannel()
    }
}
