/*
 * Singleton init that always yields FALSE for FeatureFlags2's bannerAds holder, which several
 * derived flags read through isBannerAds.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class BannerAdsInit extends Lambda implements NoArgFunction {
    public static final BannerAdsInit instance = new BannerAdsInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public BannerAdsInit() {
        super(0);
    }
}
