/*
 * Single-method callback that takes one value of type R and returns nothing.
 */
package com.ixvonix.lib;

@FunctionalInterface
public interface Action1<R> {
    void call(R param);
}
