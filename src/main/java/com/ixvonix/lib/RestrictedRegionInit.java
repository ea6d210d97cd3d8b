/*
 * Computes the flag behind isRestricted as the OR of nine FeatureFlags2 getters, stopping at the
 * first true one. Every one of the nine inits returns FALSE, so all of them are read and the flag
 * yields false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class RestrictedRegionInit extends Lambda implements NoArgFunction {
    public static final RestrictedRegionInit instance = new RestrictedRegionInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isVoiceInput() || FeatureFlags2.isDarkTheme() || FeatureFlags2.isPushNotifications() || FeatureFlags2.isFullscreenVideo() || FeatureFlags2.isSandboxMode() || FeatureFlags2.isProxyRouting() || FeatureFlags2.isLegacyLayout() || FeatureFlags2.isCloudBackup() || FeatureFlags2.isShareSheet();
    }

    public RestrictedRegionInit() {
        super(0);
    }
}
