/*
 * Computes legacyAuth as true only when rewardedVideo, proxyRouting and analyticsOptIn are all
 * off. Each of those inits returns FALSE, so legacyAuth yields true.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class LegacyAuthInit extends Lambda implements NoArgFunction {
    public static final LegacyAuthInit instance = new LegacyAuthInit();

    @Override
    public final Object invoke() {
        return !FeatureFlags2.isRewardedVideo() && !FeatureFlags2.isProxyRouting() && !FeatureFlags2.isAnalyticsOptIn();
    }

    public LegacyAuthInit() {
        super(0);
    }
}
