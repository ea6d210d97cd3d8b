/*
 * Handles a map of loaded SKU details. It merges the map into the activity's skuDetails cache when
 * one exists, forwards it to the result callback when one is set, then clears hasSubscriptions.
 * The flag is cleared even when neither target is present.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.HashMap;

public final class MapCallback extends Lambda implements UnaryFunction {
    public MapCallback(HintStoreBaseActivity $outer) {
        super(1);
        this.owner = $outer;
    }

    public final HintStoreBaseActivity owner;

    @Override
    public final Object invoke(Object p1) {
        HashMap map = (HashMap) p1;
        HashMap skuDetails = this.owner.skuDetails;
        if (skuDetails != null) {
            skuDetails.putAll(map);
        }
        com.ixvonix.lib.HintStoreBaseActivity.HintResultCallback resultCallback = this.owner.getResultCallback();
        if (resultCallback != null) {
            Intrinsics.checkNotNullExpressionValue(map, "map");
            resultCallback.onSkusLoaded(map);
        }
        this.owner.hasSubscriptions = false;
        return Unit.INSTANCE;
    }
}
