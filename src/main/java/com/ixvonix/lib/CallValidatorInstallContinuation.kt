/*
 * Passes the request on down the pipeline; any throwable goes through wrap(), is handed to the
 * validator, then rethrown.
 */
package com.ixvonix.lib

class CallValidatorInstallContinuation(private val validator: CallValidator) {
    suspend operator fun invoke(pipeline: HttpPipelineScope, request: PipelineSubject) {
        try {
            pipeline.proceed(request)
        } catch (t: Throwable) {
            val cause = t.wrap()
            validator.handle(cause)
            throw cause
        }
    }
}
