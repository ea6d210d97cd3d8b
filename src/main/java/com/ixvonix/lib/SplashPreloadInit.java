/*
 * Constant FALSE init for FeatureFlags2's splashPreload holder, which isSplashPreload reads.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class SplashPreloadInit extends Lambda implements NoArgFunction {
    public static final SplashPreloadInit instance = new SplashPreloadInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public SplashPreloadInit() {
        super(0);
    }
}
