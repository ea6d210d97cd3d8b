/*
 * Computes FeatureFlags2's accessibilityPlus flag as sandboxMode OR externalLinks OR
 * analyticsOptIn. All three inits return FALSE, so it evaluates false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class AccessibilityPlusInit extends Lambda implements NoArgFunction {
    public static final AccessibilityPlusInit instance = new AccessibilityPlusInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isSandboxMode() || FeatureFlags2.isExternalLinks() || FeatureFlags2.isAnalyticsOptIn();
    }

    public AccessibilityPlusInit() {
        super(0);
    }
}
