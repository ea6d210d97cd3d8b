/*
 * Computes guestAccess as offlineMode OR proxyRouting OR rtlLayoutOn, stopping at the first true
 * one. All three inits return FALSE, so it is false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class GuestAccessInit extends Lambda implements NoArgFunction {
    public static final GuestAccessInit instance = new GuestAccessInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isOfflineMode() || FeatureFlags2.isProxyRouting() || FeatureFlags2.isRtlLayoutOn();
    }

    public GuestAccessInit() {
        super(0);
    }
}
