/*
 * Wraps one public mutable value; toString prints it, or "null" when unset.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import java.io.Serializable;

public final class ValueHolder<T> implements Serializable {
    public T value;

    @NonNull
    @Override
    public String toString(){
        return String.valueOf(value);
    }
}
