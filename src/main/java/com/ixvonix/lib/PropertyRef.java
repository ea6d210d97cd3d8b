/*
 * Read-only property reference that can be called as a function, exposing its delegate and getter.
 */
package com.ixvonix.lib;

public interface PropertyRef<V> extends ReadableProperty<V>, NoArgFunction<V> {
    V get();

    public Object getDelegate();

    PropertyRef.PropertyGetter<V> getGetter();

    public interface PropertyGetter<V> extends ReadableProperty.Getter<V>, NoArgFunction<V> {
    }
}
