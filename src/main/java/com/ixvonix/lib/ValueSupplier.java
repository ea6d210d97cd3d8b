/*
 * Supplies a value of type T through a no-argument get.
 */
package com.ixvonix.lib;

public interface ValueSupplier<T> {
    T get();
}
