/*
 * Generic factory contract whose construct method yields a value of type T.
 */
package com.ixvonix.lib;

public interface ObjectFactory<T> {
    T construct();
}
