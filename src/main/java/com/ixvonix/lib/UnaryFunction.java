/*
 * A one-argument Kotlin Function1 whose invoke maps a P1 to an R.
 */
package com.ixvonix.lib;

public interface UnaryFunction<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
    R invoke(P1 p1);
}
