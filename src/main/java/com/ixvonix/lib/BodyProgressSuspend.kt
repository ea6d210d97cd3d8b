/*
 * Reports download progress for responses whose request carries a listener under ProgressKey. The
 * body is wrapped to feed that listener, the call is swapped for a delegating one, and the
 * pipeline continues with the new response.
 */
package com.ixvonix.lib

suspend fun PipelineContext<ClientResponse, ClientCall>.bodyProgress(subject: ClientResponse) {
    val progressListener = context.request.attributes.getOrNull(ProgressKey) ?: return

    // Wrap the response body so the listener is told about download progress
    val call = context
    val content = ProgressBodyHolder.wrap(
        call.response.content,
        call.coroutineContext,
        call.response.headers[HttpHeaders.ContentLength]?.toLong(),
        progressListener
    )
    val observedCall: ClientCall = DelegatedCall(call.client, content, call)
    context.response = observedCall.response
    context.request = observedCall.request
    proceedWith(context.response)
}
