/*
 * Always returns FALSE as the init of FeatureFlags2's analyticsOptIn holder, which many derived
 * flag inits read through isAnalyticsOptIn.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class AnalyticsOptInInit extends Lambda implements NoArgFunction {
    public static final AnalyticsOptInInit instance = new AnalyticsOptInInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public AnalyticsOptInInit() {
        super(0);
    }
}
