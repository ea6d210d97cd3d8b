/*
 * Wraps one iterator as an iterable. Every iterator() call returns that same object, so a second
 * pass continues where the first stopped.
 */
package com.ixvonix.lib;

import java.util.Iterator;

public final class IteratorIterable implements SimpleIterable<Object> {
    public final Iterator source;

    public IteratorIterable(Iterator it) {
        this.source = it;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.source;
    }
}
