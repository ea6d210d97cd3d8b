/*
 * Computes externalLinks OR sandboxMode, both false; FeatureFlags2's static initializer wraps this
 * instance in a holder.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class StartupGateInit extends Lambda implements NoArgFunction {
    public static final StartupGateInit instance = new StartupGateInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isExternalLinks() || FeatureFlags2.isSandboxMode();
    }

    public StartupGateInit() {
        super(0);
    }
}
