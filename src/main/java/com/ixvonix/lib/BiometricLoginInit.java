/*
 * Computes biometricLogin as the OR of shareSheet, fontScaling, pushNotifications, glowEffects and
 * darkTheme, stopping at the first true one. Every one of those inits returns FALSE, so the result
 * is false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class BiometricLoginInit extends Lambda implements NoArgFunction {
    public static final BiometricLoginInit instance = new BiometricLoginInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isShareSheet() || FeatureFlags2.isFontScaling() || FeatureFlags2.isPushNotifications() || FeatureFlags2.isGlowEffects() || FeatureFlags2.isDarkTheme();
    }

    public BiometricLoginInit() {
        super(0);
    }
}
