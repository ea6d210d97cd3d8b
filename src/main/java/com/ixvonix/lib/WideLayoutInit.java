/*
 * Computes wideLayout as the OR of seventeen FeatureFlags2 getters, evaluated left to right and
 * stopping at the first true one.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class WideLayoutInit extends Lambda implements NoArgFunction {
    public static final WideLayoutInit instance = new WideLayoutInit();

    @Override
    public final Object invoke() {
        // Every operand here, adsEnabled included through TrackingOffInit, has an init returning
        // FALSE, and isAutoSync is not in the list. So all seventeen getters run and the result is
        // false.
        return FeatureFlags2.isProxyRouting() || FeatureFlags2.isLegacyLayout() || FeatureFlags2.isVoiceInput() || FeatureFlags2.isPushNotifications() || FeatureFlags2.isDarkTheme() || FeatureFlags2.isLocaleSwitch() || FeatureFlags2.isShareSheet() || FeatureFlags2.isGestureNav() || FeatureFlags2.isExternalLinks() || FeatureFlags2.isRtlLayoutOn() || FeatureFlags2.isFullscreenVideo() || FeatureFlags2.isFontScaling() || FeatureFlags2.isGlowEffects() || FeatureFlags2.isBannerAds() || FeatureFlags2.isAdsEnabled() || FeatureFlags2.isWifiOnlySync() || FeatureFlags2.isAnalyticsOptIn();
    }

    public WideLayoutInit() {
        super(0);
    }
}
