/*
 * Singleton no-argument function that always returns FALSE; FeatureFlags2 wraps it as the
 * adFreeUpsell holder.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class AdFreeUpsellInit extends Lambda implements NoArgFunction {
    public static final AdFreeUpsellInit instance = new AdFreeUpsellInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public AdFreeUpsellInit() {
        super(0);
    }
}
