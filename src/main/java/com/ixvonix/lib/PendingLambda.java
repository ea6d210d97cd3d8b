package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Play answered a purchase flow: the store takes clicks on its offers again. */
public final class PendingLambda extends Lambda implements UnaryFunction {
    public final HintStoreBaseActivity owner;

    public PendingLambda(HintStoreBaseActivity owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        this.owner.purchasePending = Boolean.TRUE.equals(p1);
        return Unit.INSTANCE;
    }
}
