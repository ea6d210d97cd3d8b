/*
 * Computes dynamicTheme as glowEffects OR voiceInput OR bannerAds, short-circuiting at the first
 * true one. All three inits return FALSE, so the result is false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class DynamicThemeInit extends Lambda implements NoArgFunction {
    public static final DynamicThemeInit instance = new DynamicThemeInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isGlowEffects() || FeatureFlags2.isVoiceInput() || FeatureFlags2.isBannerAds();
    }

    public DynamicThemeInit() {
        super(0);
    }
}
