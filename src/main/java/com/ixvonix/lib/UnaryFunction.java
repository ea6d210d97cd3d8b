package com.ixvonix.lib;

/**
 * A function taking one argument and returning R.
 */
public interface UnaryFunction<P1, R> extends TypedFunction<R> {
    R invoke(P1 p1);
}
