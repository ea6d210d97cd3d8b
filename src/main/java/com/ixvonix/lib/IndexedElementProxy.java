/*
 * Iterator over an AbstractList whose elements are read by index through the list's valueAt
 * method.
 */
package com.ixvonix.lib;

public final class IndexedElementProxy extends AbstractList<Object, Object>.AbstractListIterator<Object> {

    public final AbstractList container;

    public IndexedElementProxy(AbstractList container) {
        container.super();
        this.container = container;
    }

    public final Object elementAt(int index) {
        return this.container.valueAt(index);
    }
}
