/*
 * Returns FALSE for FeatureFlags2's wifiOnlySync holder; mediaPlayback negates it, and several ORs
 * include it.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class WifiOnlySyncInit extends Lambda implements NoArgFunction {
    public static final WifiOnlySyncInit instance = new WifiOnlySyncInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public WifiOnlySyncInit() {
        super(0);
    }
}
