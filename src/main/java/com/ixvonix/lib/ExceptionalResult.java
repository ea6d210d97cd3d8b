/*
 * Pairs a Throwable with a handled flag that the constructor sets to 1 or 0. HANDLED_UPDATER lets
 * callers change that flag atomically without locking.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ExceptionalResult {
    final public Throwable cause;
    private volatile int _handled;
    public static final AtomicIntegerFieldUpdater HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ExceptionalResult.class, "_handled");

    public ExceptionalResult(boolean z, Throwable th) {
        this.cause = th;
        this._handled = z ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "[" + this.cause + "]";
    }
}
