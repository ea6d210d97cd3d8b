/*
 * Rebuilds an exception through a reflected constructor that takes its message, chaining the
 * original as the cause; any failure yields null.
 */
package com.ixvonix.lib

import java.lang.reflect.Constructor

class ThrowableCopier(
    private val exceptionConstructor: Constructor<*>
) : (Throwable) -> Throwable? {

    override operator fun invoke(exception: Throwable): Throwable? = runCatching {
        (exceptionConstructor.newInstance(exception.message) as Throwable).apply {
            initCause(exception)
        }
    }.getOrNull()
}
