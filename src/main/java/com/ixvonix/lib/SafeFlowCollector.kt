/*
 * collect creates a SafeCollector bound to the caller's coroutine context and always releases its
 * intercepted continuation in a finally block.
 */
package com.ixvonix.lib

import kotlin.coroutines.coroutineContext

class SafeFlowCollector<T> : FlowCollector<T> {

    suspend fun collect() {
        val safeCollector = SafeCollector<T>(null, coroutineContext)
        try {
            throw NullPointerException()
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    override suspend fun emit(value: T) {
        throw NullPointerException()
    }
}
