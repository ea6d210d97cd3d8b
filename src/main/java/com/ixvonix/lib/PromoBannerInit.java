/*
 * Returns FALSE for FeatureFlags2's promoBanner holder; kidsProfile and telemetryLite, among
 * others, OR it in.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class PromoBannerInit extends Lambda implements NoArgFunction {
    public static final PromoBannerInit instance = new PromoBannerInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public PromoBannerInit() {
        super(0);
    }
}
