/*
 * Computes voiceCommands as the OR of fullscreenVideo, voiceInput, bannerAds, adsEnabled,
 * wifiOnlySync, analyticsOptIn and shareSheet, short-circuiting at the first true one. All seven
 * inits return FALSE, so it evaluates false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class VoiceCommandsInit extends Lambda implements NoArgFunction {
    public static final VoiceCommandsInit instance = new VoiceCommandsInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isFullscreenVideo() || FeatureFlags2.isVoiceInput() || FeatureFlags2.isBannerAds() || FeatureFlags2.isAdsEnabled() || FeatureFlags2.isWifiOnlySync() || FeatureFlags2.isAnalyticsOptIn() || FeatureFlags2.isShareSheet();
    }

    public VoiceCommandsInit() {
        super(0);
    }
}
