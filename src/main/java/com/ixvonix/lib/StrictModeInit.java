/*
 * Computes strictMode as the OR of debugOverlay, legacyLayout, rewardedVideo, shareSheet,
 * proxyRouting and analyticsOptIn. All six inits return FALSE, so the result is false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class StrictModeInit extends Lambda implements NoArgFunction {
    public static final StrictModeInit instance = new StrictModeInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isDebugOverlay() || FeatureFlags2.isLegacyLayout() || FeatureFlags2.isRewardedVideo() || FeatureFlags2.isShareSheet() || FeatureFlags2.isProxyRouting() || FeatureFlags2.isAnalyticsOptIn();
    }

    public StrictModeInit() {
        super(0);
    }
}
