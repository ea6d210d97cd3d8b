/*
 * Always-FALSE init behind FeatureFlags2's inAppPurchase holder, which isInAppPurchase reads.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class InAppPurchaseInit extends Lambda implements NoArgFunction {
    public static final InAppPurchaseInit instance = new InAppPurchaseInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public InAppPurchaseInit() {
        super(0);
    }
}
