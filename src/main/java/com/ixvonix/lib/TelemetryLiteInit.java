/*
 * Computes telemetryLite as the OR of fourteen FeatureFlags2 getters, from wifiOnlySync through
 * bannerAds, stopping at the first true one. isAutoSync is not among them and every operand's init
 * returns FALSE, so all fourteen are read and the result is false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class TelemetryLiteInit extends Lambda implements NoArgFunction {
    public static final TelemetryLiteInit instance = new TelemetryLiteInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isWifiOnlySync() || FeatureFlags2.isSandboxMode() || FeatureFlags2.isPromoBanner() || FeatureFlags2.isGestureNav() || FeatureFlags2.isVoiceInput() || FeatureFlags2.isPushNotifications() || FeatureFlags2.isDarkTheme() || FeatureFlags2.isLocaleSwitch() || FeatureFlags2.isShareSheet() || FeatureFlags2.isExternalLinks() || FeatureFlags2.isFullscreenVideo() || FeatureFlags2.isFontScaling() || FeatureFlags2.isGlowEffects() || FeatureFlags2.isBannerAds();
    }

    public TelemetryLiteInit() {
        super(0);
    }
}
