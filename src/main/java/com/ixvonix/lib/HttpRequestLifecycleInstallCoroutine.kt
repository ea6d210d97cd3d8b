/*
 * Runs the rest of the pipeline with a ManagedJob built from the request's client. The parent Job
 * gets a handler holding that job, and the managed job completes with the failure cause or
 * normally when proceed() ends.
 */
package com.ixvonix.lib

import kotlinx.coroutines.Job

public suspend fun HttpPipelineScope.installHttpRequestLifecycle(
    params: CallConfig
) {
    val call = context as RequestBuilder2

    val managed = ManagedJob(call.client)
    // Requires the call context to carry a Job; otherwise !! throws.
    val parentJob = params.context[Job]!!
    val cancellationHandle = parentJob.invokeOnCompletion(EngineCompletionHandler(managed))
    managed.invokeOnCompletion(
        JobCompletionHandler(
            cancellationHandle
        )
    )

try{
        (context as RequestBuilder2).client = managed
        proceed()
        }catch(cause:Throwable){
        managed.completeExceptionally(cause)
        throw cause
}
        finally{
            managed.complete()
}
}
