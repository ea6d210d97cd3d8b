/*
 * Computes paidTierOnly as hasPremiumPass AND simpleApk. The false hasPremiumPass short-circuits
 * it to false without reading simpleApk.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class PaidTierOnlyInit extends Lambda implements NoArgFunction {
    public static final PaidTierOnlyInit instance = new PaidTierOnlyInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isHasPremiumPass() && FeatureFlags2.isSimpleApk();
    }

    public PaidTierOnlyInit() {
        super(0);
    }
}
