/*
 * Adds nothing to UnaryFunction; it names the same one-argument function shape.
 */
package com.ixvonix.lib;

public interface Transform<P, R> extends UnaryFunction<P, R> {
}
