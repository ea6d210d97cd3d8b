/*
 * An interface for objects that report an integer type through getType().
 */
package com.ixvonix.lib;

public interface Typed {
	int getType();
}
