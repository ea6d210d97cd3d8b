/*
 * Computes smartRouting as legacyLayout OR localeSwitch. Both inits return FALSE, so the flag
 * evaluates false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class SmartRoutingInit extends Lambda implements NoArgFunction {
    public static final SmartRoutingInit instance = new SmartRoutingInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isLegacyLayout() || FeatureFlags2.isLocaleSwitch();
    }

    public SmartRoutingInit() {
        super(0);
    }
}
