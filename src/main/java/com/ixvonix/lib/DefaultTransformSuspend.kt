/*
 * Turns a request body object into a typed outgoing body for strings, byte arrays and channel
 * refs; any other subject is left as is. A Content-Type header, if present, becomes the body's
 * type and is then removed from the headers.
 */
package com.ixvonix.lib

suspend fun PipelineContext<Any, HttpRequestBuilder>.defaultTransform(subject: Any) {
    // A missing Accept header is filled with the wildcard; an existing one is kept.
    if (context.headers[HttpHeaders.Accept] == null) {
        context.headers.set(HttpHeaders.Accept, "*/*")
    }
    val contentType = context.headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) }
    // Text falls back to plain text when no header type is given, while the other two fall back to
    // the binary default inside their classes.
    val body: OutgoingBody? = when (subject) {
        is String -> TextBody(subject, contentType ?: ContentType.Text.Plain)
        is ByteArray -> ByteArrayBody(subject, contentType)
        is ChannelRef -> ChannelBody(subject, contentType)
        else -> null
    }
    // The body carries its own content type, so the header is dropped
    if (body != null) {
        context.headers.remove(HttpHeaders.ContentType)
        // Only a recognized subject is replaced; otherwise the function returns without
        // proceeding.
        proceedWith(body)
    }
}

class ByteArrayBody(private val bytes: ByteArray, contentType: ContentType?) : OutgoingBody.ByteArrayContent() {
    private val contentType = contentType ?: ContentType.Binary.Default
    /**
     * The length is computed once from the array size, for example 5 for a 5-byte array.
     */
    private val contentLength = bytes.size.toLong()

    override fun contentLength(): Long? = contentLength

    override fun contentType(): ContentType = contentType

    override fun bytes(): ByteArray = bytes
}

class ChannelBody(private val channel: ChannelRef, contentType: ContentType?) : OutgoingBody.ReadChannelContent() {
    private val contentType = contentType ?: ContentType.Binary.Default

    override fun contentType(): ContentType = contentType

    override fun channel(): ChannelRef = channel
}
