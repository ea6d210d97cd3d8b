/*
 * Computes nightlyBuild as true only if seven flags are all off, each negated and ANDed with
 * short-circuit. All seven come out false, freeTierOnly included through hasPremiumPass, so the
 * result is true.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class NightlyBuildInit extends Lambda implements NoArgFunction {
    public static final NightlyBuildInit instance = new NightlyBuildInit();

    @Override
    public final Object invoke() {
        return !FeatureFlags2.isCacheWarmup() && !FeatureFlags2.isAdsEnabled() && !FeatureFlags2.isFreeTierOnly() && !FeatureFlags2.isProxyRouting() && !FeatureFlags2.isCloudBackup() && !FeatureFlags2.isLocaleSwitch() && !FeatureFlags2.isGlowEffects();
    }

    public NightlyBuildInit() {
        super(0);
    }
}
