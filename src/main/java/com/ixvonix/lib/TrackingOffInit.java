/*
 * Returns FALSE as the init of the holder that FeatureFlags2 names adsEnabled, so isAdsEnabled
 * reads false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class TrackingOffInit extends Lambda implements NoArgFunction {
    public static final TrackingOffInit instance = new TrackingOffInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public TrackingOffInit() {
        super(0);
    }
}
