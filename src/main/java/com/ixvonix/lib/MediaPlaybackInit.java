/*
 * Computes mediaPlayback as true only when none of nine flags is set: each getter is negated and
 * ANDed, so the first true flag stops the evaluation. All nine inits return FALSE, adsEnabled's
 * through TrackingOffInit, so the result is true.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class MediaPlaybackInit extends Lambda implements NoArgFunction {
    public static final MediaPlaybackInit instance = new MediaPlaybackInit();

    @Override
    public final Object invoke() {
        return !FeatureFlags2.isBetaChannel() && !FeatureFlags2.isCrashReporting() && !FeatureFlags2.isExternalLinks() && !FeatureFlags2.isShareSheet() && !FeatureFlags2.isTabletUi() && !FeatureFlags2.isFullscreenVideo() && !FeatureFlags2.isAdsEnabled() && !FeatureFlags2.isWifiOnlySync() && !FeatureFlags2.isAnalyticsOptIn();
    }

    public MediaPlaybackInit() {
        super(0);
    }
}
