/*
 * Computes a value once on first access and caches it, using double-checked locking on a volatile
 * field whose sentinel marks the unset state. After the initializer runs it is dropped so it can
 * be collected; if it throws, the sentinel stays and the next call retries.
 */
package com.ixvonix.lib;

import java.io.Serializable;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    public volatile Object _value;
    public NoArgFunction<? extends T> initializer;
    public final Object lock;

    public SynchronizedLazy(NoArgFunction initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this._value = ReflectionUtils.UNINITIALIZED_VALUE;
        this.lock = this;
    }

    /**
     * Serializes as an InitializedLazy holding the value, forcing initialization first.
     */
    private final Object writeReplace() {
        return new InitializedLazy<>(getValue());
    }

    @Override // com.ixvonix.lib.Lazy
    public final T getValue() {
        T result;
        T current = (T) this._value;
        Object obj = ReflectionUtils.UNINITIALIZED_VALUE;
        // Fast path reads the volatile field without locking.
        if (current != obj) {
            return current;
        }
        synchronized (this.lock) {
            result = (T) this._value;
            if (result == obj) {
                NoArgFunction<? extends T> provider = this.initializer;
                Intrinsics.checkNotNull(provider);
                result = provider.invoke();
                this._value = result;
                this.initializer = null;
            }
        }
        return result;
    }

    @Override // com.ixvonix.lib.Lazy
    public final boolean isInitialized() {
        return this._value != ReflectionUtils.UNINITIALIZED_VALUE;
    }

    @Override
    public final String toString() {
        // Does not trigger initialization.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
