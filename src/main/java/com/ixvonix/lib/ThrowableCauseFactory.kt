/*
 * Builds a new throwable from a no-argument constructor with the given throwable as its cause, and
 * returns null if any step throws.
 */
package com.ixvonix.lib

import java.lang.reflect.Constructor

class ThrowableCauseFactory(private val causeConstructor: Constructor<*>) :
    Function1<Throwable, Throwable?> {
    override fun invoke(e: Throwable): Throwable? {
        try {
            // A constructor that needs arguments makes newInstance throw, which ends in null.
            val e2 = causeConstructor.newInstance() as Throwable
            // initCause throws IllegalStateException if the constructor already set a cause, which
            // also ends in null.
            e2.initCause(e)
            return e2
        } catch (failure: Throwable) {
            // Any failure while building the wrapper yields no result
        }
        return null
    }
}
