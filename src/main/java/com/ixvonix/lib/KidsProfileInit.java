/*
 * Computes kidsProfile as wifiOnlySync OR sandboxMode OR promoBanner, short-circuiting at the
 * first true one. Each of these inits returns FALSE, so it evaluates false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class KidsProfileInit extends Lambda implements NoArgFunction {
    public static final KidsProfileInit instance = new KidsProfileInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isWifiOnlySync() || FeatureFlags2.isSandboxMode() || FeatureFlags2.isPromoBanner();
    }

    public KidsProfileInit() {
        super(0);
    }
}
