/*
 * Computes remoteConfig as the OR of fourteen FeatureFlags2 getters, read left to right with
 * short-circuit. None of them is isAutoSync, and each has an init returning FALSE, so all fourteen
 * are read and the result is false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class RemoteConfigInit extends Lambda implements NoArgFunction {
    public static final RemoteConfigInit instance = new RemoteConfigInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isOfflineMode() || FeatureFlags2.isRewardedVideo() || FeatureFlags2.isSplashPreload() || FeatureFlags2.isLegacyLayout() || FeatureFlags2.isBannerAds() || FeatureFlags2.isDarkTheme() || FeatureFlags2.isProxyRouting() || FeatureFlags2.isVibrationFeedback() || FeatureFlags2.isShareSheet() || FeatureFlags2.isRtlLayoutOn() || FeatureFlags2.isVoiceInput() || FeatureFlags2.isFullscreenVideo() || FeatureFlags2.isWifiOnlySync() || FeatureFlags2.isCloudBackup();
    }

    public RemoteConfigInit() {
        super(0);
    }
}
