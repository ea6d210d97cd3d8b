package com.ixvonix.lib;

public final class AdTicketStoreProvider extends v72 implements ad1 {
    public static final AdTicketStoreProvider INSTANCE = new AdTicketStoreProvider();

    public AdTicketStoreProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Each invoke returns a new holder. Nothing is cached here.
        return new TicketCountHolder();
    }
}
