/*
 * Lazy initializer returning AdTicketManager's unlimitedTicketGranted LiveData itself, so the view
 * model observes and posts to that same instance.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class UnlimitedFlagInitializer extends Lambda implements NoArgFunction {

    public static final UnlimitedFlagInitializer INSTANCE = new UnlimitedFlagInitializer();

    @Override
    public final Object invoke() {
        return AdTicketManager.unlimitedTicketGranted;
    }

    public UnlimitedFlagInitializer() {
        super(0);
    }
}
