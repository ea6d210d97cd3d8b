/*
 * Runnable that, when run, passes its stored target, index and payload to one of two static
 * methods chosen by kind. Kind 0 picks the first; any other value picks the MaxAdPlacer one.
 */
package com.ixvonix.lib;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DelegatingRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object payload;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The casts happen only here, at run time. A target or payload of the wrong type
                // throws ClassCastException when run is called, not when the object is built.
                com.applovin.exoplayer2.l.p.b((CopyOnWriteArraySet) target, index, (com.applovin.exoplayer2.l.p.a) payload);
                break;
            }
            default: {
                MaxAdPlacer.c((MaxAdPlacer) target, index, (Collection) payload);
                break;
            }
        }
    }

    /**
     * Argument order differs from field order: index comes first and kind last.
     */
    public DelegatingRunnable(int index, Object target, Object payload,  int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }
}
