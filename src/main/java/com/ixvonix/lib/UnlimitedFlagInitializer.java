package com.ixvonix.lib;

public final class UnlimitedFlagInitializer extends LambdaBase implements NoArgFunction {

    public static final UnlimitedFlagInitializer INSTANCE = new UnlimitedFlagInitializer();

    @Override
    public final Object invoke() {
        // Returns AdTicketManager's shared unlimited-ticket LiveData field itself.
        return AdTicketManager.unlimitedTicketGranted;
    }

    public UnlimitedFlagInitializer() {
        super(0);
    }
}
