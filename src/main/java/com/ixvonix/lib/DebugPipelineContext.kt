/*
 * Runs a list of suspend interceptors over one subject in order. An interceptor may replace the
 * subject, or call proceed to run the remaining interceptors before it returns.
 */
package com.ixvonix.lib

import kotlin.coroutines.CoroutineContext

internal class DebugPipelineContext<TSubject : Any, TContext : Any>(
    override val context: TContext,
    private val interceptors: List<suspend HttpPipelineScope<TSubject, TContext>.(TSubject) -> Unit>,
    var subject: TSubject,
    override val coroutineContext: CoroutineContext
) : HttpPipelineScope<TSubject, TContext>, PipelineSubject<TSubject> {

    /**
     * Position of the next interceptor; -1 means the pipeline has finished, and later proceed
     * calls just return subject.
     */
    private var index = 0

    override suspend fun resume(value: TSubject): TSubject {
        subject = value
        return this.proceed()
    }

    override suspend fun proceedWith(value: TSubject): TSubject {
        // Keeps the current index, so the interceptors after the current one run with the new subject.
        subject = value
        return this.proceed()
    }

    override suspend fun proceed(): TSubject {
        return when {
            index < 0 -> subject
            index >= interceptors.size -> {
                index = -1
                subject
            }
            else -> this.proceedLoop()
        }
    }

    suspend fun proceedLoop(): TSubject {
        // Example with [a, b]: a calls proceed, the nested loop runs b and sets index to -1, so
        // this outer loop stops once a returns.
        while (index != -1 && index < interceptors.size) {
            interceptors[index++](this, subject)
        }

        index = -1
        return subject
    }
}
