/*
 * Attaches per-request timeout settings to an HTTP pipeline context and arms a coroutine that
 * cancels the request's job when the request timeout runs out. install reuses timeout attributes
 * already stored on the request. If there are none, it creates and stores fresh ones, but only
 * when the global config sets at least one timeout. Fields left unset are then filled from the
 * global config. If a finite request timeout remains, a TimeoutKiller waits that long and cancels
 * the job, and a completion handler on the job cancels the killer.
 */
package com.ixvonix.lib

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class HttpTimeoutInstaller(
    private val config: HttpTimeoutConfig,
    private val scope: ClientScope
) {

    private lateinit var pipeline: HttpPipelineScope<Any, RequestBuilder2>

    suspend fun install(context: HttpPipelineScope<Any, RequestBuilder2>) {
        pipeline = context
        // Timeout settings already attached to this request, if any
        var personalised = pipeline.context.parameters
            .getOrNull(HttpClientAttributes.capabilitiesKey)?.get(HttpTimeoutConfig) as HttpTimeoutConfig.TimeoutAttributes?

        if (personalised == null) {
            // When no global timeout is set and the request has none, no attributes are added and
            // no timer is armed.
            if (config.requestTimeoutMillis != null || config.connectTimeoutMillis != null || config.socketTimeoutMillis != null) {
                val attributes = HttpTimeoutConfig.TimeoutAttributes()
                pipeline.context.parameters
                    .computeIfAbsent(HttpClientAttributes.capabilitiesKey) { mutableMapOf() }
                    .put(HttpTimeoutConfig, attributes)
                personalised = attributes
            }
        }

        if (personalised != null) {
            val def = config
            // Values not set on the request fall back to the global configuration
            personalised.connectTimeoutMillis = personalised.connectTimeoutMillis ?: def.connectTimeoutMillis
            personalised.socketTimeoutMillis = personalised.socketTimeoutMillis ?: def.socketTimeoutMillis
            personalised.requestTimeoutMillis = personalised.requestTimeoutMillis ?: def.requestTimeoutMillis

            val timeoutMillis = personalised.requestTimeoutMillis ?: def.requestTimeoutMillis
            // Null and Long.MAX_VALUE both mean no request timeout. For example, a request value
            // of 5000 with a global value of 10000 keeps 5000, so the job is cancelled after 5
            // seconds.
            if (timeoutMillis != null && timeoutMillis != Long.MAX_VALUE) {
                val executionJob = pipeline.context.client
                val timeoutKiller = TimeoutKiller(timeoutMillis, executionJob, pipeline)
                // The killer runs in the client scope, not as a child of the request job, so it
                // must be cancelled explicitly when the request ends.
                val killer = scope.launch { timeoutKiller.run() }
                // Stop the killer once the request has finished
                pipeline.context.client.invokeOnCompletion(TimeoutJobDisposer(killer))
            }
        }
    }

    private class TimeoutJobDisposer(private val job: Job) :
        Function1<Throwable?, Unit> {

        override fun invoke(e: Throwable?) {
            // Runs on every completion, whether success, failure or timeout. If the killer has
            // already fired, this cancel has nothing left to stop.
            job.cancel(null)
        }

    }

    private class TimeoutKiller(
        private val timeout: Long,
        private val job: Job,
        private val pipeline: HttpPipelineScope<Any, RequestBuilder2>
    ) {
        // Cancels the request execution when the timeout elapses
        suspend fun run() {
            delay(timeout)
            // The cancellation carries a RequestTimeoutException built from the request context as
            // its cause.
            job.cancel(RequestTimeoutException(pipeline.context))
        }
    }
}
