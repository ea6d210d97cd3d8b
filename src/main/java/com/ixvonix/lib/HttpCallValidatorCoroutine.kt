/*
 * Response-validation step of a call: it runs the feature's checks on the session's response and
 * hands back the same session.
 */
package com.ixvonix.lib

class HttpCallValidatorCoroutine(
    private val feature: CallValidatorFeature
) {
    suspend fun run(
        scope: CallSender,
        session: BaseHttpCall,
        request: RequestBuilder2
    ): BaseHttpCall {
        val response: CallResponse = session.response
        CallValidatorFeature.validateResponse(feature, response)
        return session
    }
}
