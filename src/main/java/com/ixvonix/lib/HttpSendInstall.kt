/*
 * Hooks the request pipeline's Render phase. The body must already be OutgoingContent, which is
 * sent once through an HttpSend.Sender. The feature's interceptors may then swap the resulting
 * call before the pipeline proceeds with it.
 */
package com.ixvonix.lib

private suspend fun installHttpSend(feature: HttpSend, scope: CallConfig) {
    scope.requestPipeline.intercept(Render) { subject ->
        val add = subject as? OutgoingContent
            ?: error(("\n|Fail to serialize body. Content has type: ${subject::class}, but OutgoingContent expected.\n" +
                "|If you expect serialized body, please check that you have installed the corresponding feature(" +
                "like `Json`) and set `Content-Type` header.").trimMargin())

        context.body = add
        val sender = HttpSend.Sender(feature.maxSendCount, scope)

        val interceptors = feature.interceptors

        var call = sender.execute(context)
        // Run the interceptors again from the start whenever one of them replaces the call
        while (true) {
            var finished = true
            for (block in interceptors) {
                val processedCall = block.invoke(sender, call, context) as BaseHttpCall
                // This is an identity check, so an interceptor that returns the same instance
                // counts as no change, and the loop ends after one full pass in which nothing is
                // replaced.
                if (processedCall !== call) {
                    call = processedCall
                    finished = false
                    break
                }
            }
            if (finished) {
                break
            }
        }
        proceedWith(call)
    }
}
