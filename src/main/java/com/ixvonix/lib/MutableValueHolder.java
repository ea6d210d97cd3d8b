/*
 * Typed value holder interface with a getter, a setter and an equality test for two values.
 */
package com.ixvonix.lib;

public interface MutableValueHolder<T> extends we4<T>, tv2<T> {

	T getValue();

	void setValue(T value);

	boolean equalValues(T a, T b);
}
