package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** A purchase flow started or Play answered it: the store ignores offer clicks while one runs. */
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
