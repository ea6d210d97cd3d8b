/*
 * Computes experimentalApi as the OR of eight FeatureFlags2 getters, read left to right and
 * stopping at the first true one. All eight are backed by inits returning FALSE, so every getter
 * is called and the result is false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class ExperimentalApiInit extends Lambda implements NoArgFunction {
    public static final ExperimentalApiInit instance = new ExperimentalApiInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isVoiceInput() || FeatureFlags2.isPushNotifications() || FeatureFlags2.isDarkTheme() || FeatureFlags2.isLocaleSwitch() || FeatureFlags2.isGestureNav() || FeatureFlags2.isExternalLinks() || FeatureFlags2.isFontScaling() || FeatureFlags2.isGlowEffects();
    }

    public ExperimentalApiInit() {
        super(0);
    }
}
