/*
 * Computes serverDriven as the OR of twenty-seven FeatureFlags2 getters, evaluated left to right
 * and stopping at the first true one.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class ServerDrivenInit extends Lambda implements NoArgFunction {
    public static final ServerDrivenInit instance = new ServerDrivenInit();

    @Override
    public final Object invoke() {
        // The list does not include isAutoSync, the one getter backed by a TRUE init, and each
        // operand here has an init returning FALSE. So all twenty-seven getters run and the result
        // is false; adding isAutoSync would make it true.
        return FeatureFlags2.isAnalyticsOptIn() || FeatureFlags2.isBetaChannel() || FeatureFlags2.isCrashReporting() || FeatureFlags2.isPushNotifications() || FeatureFlags2.isBannerAds() || FeatureFlags2.isDarkTheme() || FeatureFlags2.isLegacyLayout() || FeatureFlags2.isDebugOverlay() || FeatureFlags2.isLocaleSwitch() || FeatureFlags2.isProxyRouting() || FeatureFlags2.isInAppPurchase() || FeatureFlags2.isSandboxMode() || FeatureFlags2.isPromoBanner() || FeatureFlags2.isVibrationFeedback() || FeatureFlags2.isRewardedVideo() || FeatureFlags2.isGlowEffects() || FeatureFlags2.isGestureNav() || FeatureFlags2.isOfflineMode() || FeatureFlags2.isExternalLinks() || FeatureFlags2.isShareSheet() || FeatureFlags2.isTabletUi() || FeatureFlags2.isRtlLayoutOn() || FeatureFlags2.isVoiceInput() || FeatureFlags2.isFullscreenVideo() || FeatureFlags2.isWifiOnlySync() || FeatureFlags2.isCloudBackup() || FeatureFlags2.isAdsEnabled();
    }

    public ServerDrivenInit() {
        super(0);
    }
}
