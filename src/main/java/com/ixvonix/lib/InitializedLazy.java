/*
 * Lazy around a value that already exists: getValue returns it, isInitialized is always true, and
 * toString prints the value, giving "null" for null.
 */
package com.ixvonix.lib;

import kotlin.Lazy;
import java.io.Serializable;

public final class InitializedLazy<T> implements Lazy<T>, Serializable {

    public final T value;

    public InitializedLazy(T value) {
        this.value = value;
    }

    @Override
    public final T getValue() {
        return this.value;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
