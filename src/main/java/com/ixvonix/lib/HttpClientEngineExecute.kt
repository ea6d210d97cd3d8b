package com.ixvonix.lib

import kotlinx.coroutines.Job
import kotlinx.coroutines.async

/**
 * Runs execute as a child of the engine's coroutine and waits for its result.
 */
internal suspend fun HttpClientEngine.executeWithinCallContext(callData: HttpRequestData) =
    async {
        // The engine must still be running to execute the request
        if (!(this@executeWithinCallContext.coroutineContext[Job]?.isActive ?: false)) {
            throw ClientEngineClosedException()
        }
        execute(callData)
    }.await()
