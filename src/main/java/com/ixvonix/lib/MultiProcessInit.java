/*
 * Computes multiProcess as the OR of twenty-five FeatureFlags2 getters, evaluated left to right
 * and stopping at the first true one.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class MultiProcessInit extends Lambda implements NoArgFunction {
    public static final MultiProcessInit instance = new MultiProcessInit();

    @Override
    public final Object invoke() {
        // The first ten operands are backed by inits returning FALSE. The eleventh, isAutoSync,
        // comes from AutoSyncInit's TRUE, so the result is true and the fourteen getters after it
        // are never called. Moving isAutoSync changes which holders get read, not the value.
        return FeatureFlags2.isCacheWarmup() || FeatureFlags2.isAnalyticsOptIn() || FeatureFlags2.isDebugOverlay() || FeatureFlags2.isOfflineMode() || FeatureFlags2.isRewardedVideo() || FeatureFlags2.isSplashPreload() || FeatureFlags2.isProxyRouting() || FeatureFlags2.isLegacyLayout() || FeatureFlags2.isBannerAds() || FeatureFlags2.isDarkTheme() || FeatureFlags2.isAutoSync() || FeatureFlags2.isCloudBackup() || FeatureFlags2.isOfflineCache() || FeatureFlags2.isPushNotifications() || FeatureFlags2.isBetaChannel() || FeatureFlags2.isPromoBanner() || FeatureFlags2.isGlowEffects() || FeatureFlags2.isGestureNav() || FeatureFlags2.isExternalLinks() || FeatureFlags2.isRtlLayoutOn() || FeatureFlags2.isVoiceInput() || FeatureFlags2.isFullscreenVideo() || FeatureFlags2.isSandboxMode() || FeatureFlags2.isAdsEnabled() || FeatureFlags2.isShareSheet();
    }

    public MultiProcessInit() {
        super(0);
    }
}
