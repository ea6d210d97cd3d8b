/*
 * Lazy initializer returning the ticket count LiveData from the ad ticket store, so the view model
 * shares the store's instance.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class TicketCountInitializer extends Lambda implements NoArgFunction {

    public static final TicketCountInitializer INSTANCE = new TicketCountInitializer();

    @Override
    public final Object invoke() {
        return ((TicketCountHolder) AdTicketManager.adTicketStore.getValue()).ticketCount;
    }

    public TicketCountInitializer() {
        super(0);
    }
}
