/*
 * Computes creatorMode as glowEffects OR bannerAds. Both are backed by inits returning FALSE, so
 * it evaluates false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class CreatorModeInit extends Lambda implements NoArgFunction {
    public static final CreatorModeInit instance = new CreatorModeInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isGlowEffects() || FeatureFlags2.isBannerAds();
    }

    public CreatorModeInit() {
        super(0);
    }
}
