/*
 * Computes webViewMode as cacheWarmup OR adsEnabled OR analyticsOptIn OR debugOverlay. All four
 * inits return FALSE, so it is false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class WebViewModeInit extends Lambda implements NoArgFunction {
    public static final WebViewModeInit instance = new WebViewModeInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isCacheWarmup() || FeatureFlags2.isAdsEnabled() || FeatureFlags2.isAnalyticsOptIn() || FeatureFlags2.isDebugOverlay();
    }

    public WebViewModeInit() {
        super(0);
    }
}
