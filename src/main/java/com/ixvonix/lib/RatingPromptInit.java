/*
 * Computes ratingPrompt as glowEffects OR offlineMode OR compactMode OR rtlLayoutOn. Each of these
 * inits returns FALSE, so the result is false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class RatingPromptInit extends Lambda implements NoArgFunction {
    public static final RatingPromptInit instance = new RatingPromptInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isGlowEffects() || FeatureFlags2.isOfflineMode() || FeatureFlags2.isCompactMode() || FeatureFlags2.isRtlLayoutOn();
    }

    public RatingPromptInit() {
        super(0);
    }
}
