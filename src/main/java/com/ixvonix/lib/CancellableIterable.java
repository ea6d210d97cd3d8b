/*
 * Element source read through a suspending iterator; cancel stops it with a given cause.
 */
package com.ixvonix.lib;

import java.util.concurrent.CancellationException;

public interface CancellableIterable<E> {
    void cancel(CancellationException cause);

    SuspendIterator<E> iterator();
}
