/*
 * Returns FALSE for FeatureFlags2's rewardedVideo holder; legacyAuth negates it, and several ORs
 * include it.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class RewardedVideoInit extends Lambda implements NoArgFunction {
    public static final RewardedVideoInit instance = new RewardedVideoInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public RewardedVideoInit() {
        super(0);
    }
}
