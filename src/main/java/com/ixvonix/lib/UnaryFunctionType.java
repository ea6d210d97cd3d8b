/*
 * Function type of one parameter that adds no members to UnaryFunction.
 */
package com.ixvonix.lib;

public interface UnaryFunctionType<P1, R> extends UnaryFunction<P1, R> {
}
