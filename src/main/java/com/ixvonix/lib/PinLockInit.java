/*
 * Computes pinLock as externalLinks OR sandboxMode OR analyticsOptIn. All three inits return
 * FALSE, so it is false and matches accessibilityPlus.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class PinLockInit extends Lambda implements NoArgFunction {
    public static final PinLockInit instance = new PinLockInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isExternalLinks() || FeatureFlags2.isSandboxMode() || FeatureFlags2.isAnalyticsOptIn();
    }

    public PinLockInit() {
        super(0);
    }
}
