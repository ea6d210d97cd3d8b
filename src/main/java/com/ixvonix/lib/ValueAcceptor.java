/*
 * Generic single-method callback that takes one value of type T and returns nothing.
 */
package com.ixvonix.lib;

public interface ValueAcceptor<T> {
    void accept(T value);
}
