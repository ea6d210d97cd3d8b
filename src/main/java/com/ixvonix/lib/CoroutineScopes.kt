package com.ixvonix.lib

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

object CoroutineScopes {
    /** A scope of the context; one without a Job gets its own. */
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
