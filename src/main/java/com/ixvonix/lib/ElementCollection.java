/*
 * Combines BaseScope and ElementSink for elements of type E, adding nothing.
 */
package com.ixvonix.lib;

public interface ElementCollection<E> extends BaseScope, ElementSink<E> {
}
