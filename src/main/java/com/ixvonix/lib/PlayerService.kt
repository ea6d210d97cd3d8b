/*
 * Describes a service that is both a coroutine scope and Closeable, exposes its channels and
 * config, accepts a listener and fetches ResponseData for RequestData.
 */
package com.ixvonix.lib

import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext

interface PlayerService : CoroutineScope, Closeable {

    abstract val channels: Set<Capability<*>>

    abstract val config: ServiceConfig

    suspend abstract fun fetch(request: RequestData): ResponseData

    abstract fun setListener(listener: ServiceListener)

    // Runs fetch in a job tied to the request's job and to the caller's job.
    @OptIn(InternalCoroutinesApi::class)
    private suspend fun fetchInCallContext(request: RequestData): ResponseData {
        // As a child of the request's execution job, callJob is cancelled when that job is
        // cancelled.
        val callJob = Job(request.executionJob)
        // This is the service scope's context; currentCoroutineContext below gives the caller's
        // context.
        val callContext = coroutineContext + callJob + CallMarker
        val parentJob = currentCoroutineContext()[Job]
        if (parentJob != null) {
            // The caller's cancellation reaches callJob as soon as the caller starts cancelling,
            // and the handle is disposed once callJob completes.
            val handle = parentJob.invokeOnCompletion(onCancelling = true) { cause ->
                if (cause != null) callJob.cancel()
            }
            callJob.invokeOnCompletion { handle.dispose() }
        }
        return async(callContext + CallContextElement(callContext)) { fetch(request) }.await()
    }
}
