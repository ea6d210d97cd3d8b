/*
 * Constant FALSE init for FeatureFlags2's proxyRouting holder; legacyAuth negates it, and many
 * derived flags OR it in.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class ProxyRoutingInit extends Lambda implements NoArgFunction {
    public static final ProxyRoutingInit instance = new ProxyRoutingInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public ProxyRoutingInit() {
        super(0);
    }
}
