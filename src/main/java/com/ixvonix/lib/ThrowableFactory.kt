/*
 * Reflectively builds a new throwable from the original's message, with the original as its cause;
 * any construction failure gives null.
 */
package com.ixvonix.lib

import java.lang.reflect.Constructor

class ThrowableFactory(
    val throwableConstructor: Constructor<*>
) : Function1<Throwable, Throwable?> {
    override fun invoke(original: Throwable): Throwable? {
        return runCatching {
            throwableConstructor.newInstance(original.message, original) as Throwable
        }.getOrNull()
    }
}
