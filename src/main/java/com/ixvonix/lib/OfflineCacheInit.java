/*
 * Computes offlineCache as localeSwitch OR fontScaling OR wifiOnlySync OR vibrationFeedback. All
 * four inits return FALSE, so it is false; multiLanguage reads it.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class OfflineCacheInit extends Lambda implements NoArgFunction {
    public static final OfflineCacheInit instance = new OfflineCacheInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isLocaleSwitch() || FeatureFlags2.isFontScaling() || FeatureFlags2.isWifiOnlySync() || FeatureFlags2.isVibrationFeedback();
    }

    public OfflineCacheInit() {
        super(0);
    }
}
