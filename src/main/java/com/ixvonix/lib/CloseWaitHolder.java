/*
 * Holds a volatile closed flag and a close-wait job reference; the static block builds an atomic
 * updater for the job field.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CloseWaitHolder {
    private volatile int closed;
    private volatile Object _closeWaitJob;

    static {
        AtomicReferenceFieldUpdater.newUpdater(CloseWaitHolder.class, Object.class, "_closeWaitJob");
    }
}
