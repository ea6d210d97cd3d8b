/*
 * Supplies, as a no-argument function, a new TicketCountHolder per invoke; AdTicketManager passes
 * INSTANCE to SynchronizedLazy to build its store.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;

public final class AdTicketStoreProvider extends Lambda implements NoArgFunction {
    public static final AdTicketStoreProvider INSTANCE = new AdTicketStoreProvider();

    public AdTicketStoreProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new TicketCountHolder();
    }
}
