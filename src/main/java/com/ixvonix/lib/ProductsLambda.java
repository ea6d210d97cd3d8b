package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import java.util.HashMap;

/** The one-time products' details reached a store: merged like the subscriptions' (MapCallback). */
public final class ProductsLambda extends Lambda implements UnaryFunction {
    public final HintStoreBaseActivity owner;

    public ProductsLambda(HintStoreBaseActivity owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        HashMap map = (HashMap) p1;
        HashMap skuDetails = this.owner.skuDetails;
        if (skuDetails != null) {
            skuDetails.putAll(map);
        }
        HintStoreBaseActivity.HintResultCallback resultCallback = this.owner.getResultCallback();
        if (resultCallback != null) {
            resultCallback.onSkusLoaded(map);
        }
        this.owner.hasProducts = false;
        return Unit.INSTANCE;
    }
}
