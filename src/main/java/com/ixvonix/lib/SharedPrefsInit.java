/*
 * Computes FeatureFlags2's localePrefsCached flag as an OR of eleven getters with short-circuit.
 * The first eight have FALSE inits, but the ninth, isAutoSync, is true, so the result is true and
 * isGestureNav and isVibrationFeedback are never read.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class SharedPrefsInit extends Lambda implements NoArgFunction {
    public static final SharedPrefsInit instance = new SharedPrefsInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isFontScaling() || FeatureFlags2.isBetaChannel() || FeatureFlags2.isRewardedVideo() || FeatureFlags2.isDebugOverlay() || FeatureFlags2.isCompactMode() || FeatureFlags2.isFastPath() || FeatureFlags2.isSplashPreload() || FeatureFlags2.isCacheWarmup() || FeatureFlags2.isAutoSync() || FeatureFlags2.isGestureNav() || FeatureFlags2.isVibrationFeedback();
    }

    public SharedPrefsInit() {
        super(0);
    }
}
