/*
 * Computes syncQueue as the OR of fullscreenVideo, adsEnabled, wifiOnlySync, analyticsOptIn and
 * shareSheet. Each of these inits returns FALSE, so it is false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class SyncQueueInit extends Lambda implements NoArgFunction {
    public static final SyncQueueInit instance = new SyncQueueInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isFullscreenVideo() || FeatureFlags2.isAdsEnabled() || FeatureFlags2.isWifiOnlySync() || FeatureFlags2.isAnalyticsOptIn() || FeatureFlags2.isShareSheet();
    }

    public SyncQueueInit() {
        super(0);
    }
}
