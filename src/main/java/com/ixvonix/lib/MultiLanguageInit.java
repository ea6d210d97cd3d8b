/*
 * Computes multiLanguage as the OR of sixteen FeatureFlags2 getters, evaluated left to right with
 * short-circuit.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class MultiLanguageInit extends Lambda implements NoArgFunction {
    public static final MultiLanguageInit instance = new MultiLanguageInit();

    @Override
    public final Object invoke() {
        // isOfflineCache is itself derived, as localeSwitch OR fontScaling OR wifiOnlySync OR
        // vibrationFeedback, all false. Every other operand has an init returning FALSE, so all
        // sixteen getters are read and the result is false.
        return FeatureFlags2.isProxyRouting() || FeatureFlags2.isSplashPreload() || FeatureFlags2.isDarkTheme() || FeatureFlags2.isInAppPurchase() || FeatureFlags2.isBannerAds() || FeatureFlags2.isCrashReporting() || FeatureFlags2.isPromoBanner() || FeatureFlags2.isOfflineCache() || FeatureFlags2.isGlowEffects() || FeatureFlags2.isRtlLayoutOn() || FeatureFlags2.isVoiceInput() || FeatureFlags2.isGestureNav() || FeatureFlags2.isSandboxMode() || FeatureFlags2.isAdsEnabled() || FeatureFlags2.isWifiOnlySync() || FeatureFlags2.isShareSheet();
    }

    public MultiLanguageInit() {
        super(0);
    }
}
