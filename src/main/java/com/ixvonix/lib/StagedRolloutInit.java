/*
 * Computes stagedRollout as the OR of legacyLayout, rewardedVideo, shareSheet, proxyRouting and
 * analyticsOptIn. All five inits return FALSE, so it evaluates false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class StagedRolloutInit extends Lambda implements NoArgFunction {
    public static final StagedRolloutInit instance = new StagedRolloutInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isLegacyLayout() || FeatureFlags2.isRewardedVideo() || FeatureFlags2.isShareSheet() || FeatureFlags2.isProxyRouting() || FeatureFlags2.isAnalyticsOptIn();
    }

    public StagedRolloutInit() {
        super(0);
    }
}
