/*
 * A one-argument function that receives a subscription flag and passes its negation to
 * BillingManager.updateState, then returns Unit.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class SubscriptionStateLambda extends Lambda implements UnaryFunction {

    public SubscriptionStateLambda(HintStoreBaseActivity owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean isSubscribed = (Boolean) obj;
        HintStoreBaseActivity owner = this.owner;
        // A null flag throws NullPointerException here, before it is unboxed.
        Intrinsics.checkNotNullExpressionValue(isSubscribed, "isSubscribed");
        boolean subscribed = isSubscribed;
        owner.getClass();
        // For example, true gives updateState(false) and false gives updateState(true).
        if (subscribed) {
            BillingManager.INSTANCE.updateState(false);
        } else {
            BillingManager.INSTANCE.updateState(true);
        }
        return Unit.INSTANCE;
    }

    public final HintStoreBaseActivity owner;
}
