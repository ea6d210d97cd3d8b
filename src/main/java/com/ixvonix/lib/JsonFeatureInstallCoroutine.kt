/*
 * Converts a byte-channel body into the payload's expected type when the response Content-Type
 * passes plugin.a, then proceeds with a new bn1; a missing header, rejected type or other source
 * returns without proceeding.
 */
package com.ixvonix.lib

object JsonFeatureInstallCoroutine {
    suspend fun run(plugin: n02, scope: HttpPipelineScope, payload: bn1) {
        val expected = payload.a
        val source = payload.b
        if (source is ByteReadChannelRef) {
            val contentType =
                (scope.context as HttpCallHolder).response.headers["Content-Type"]?.let {
                    za0.a(it)
                } ?: return
            if (plugin.a(contentType)) {
                val withCharset = plugin.a_4.c(
                    expected,
                    ReflectionUtils.readRemaining(source)
                )
                val result = bn1(expected, withCharset)
                scope.proceedWith(result)
            }
        }
    }
}
