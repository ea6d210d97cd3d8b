/*
 * Value source whose subclasses must supply another ValueSource of the same type through
 * createSource.
 */
package com.ixvonix.lib;

public abstract class LiveDataWrapper<T> extends ValueSource<T> {

    public abstract ValueSource<T> createSource();
}
