/*
 * Computes freeTierOnly as hasPremiumPass AND NOT simpleApk. Because hasPremiumPass is false, the
 * AND short-circuits and simpleApk is never read.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class FreeTierOnlyInit extends Lambda implements NoArgFunction {
    public static final FreeTierOnlyInit instance = new FreeTierOnlyInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isHasPremiumPass() && !FeatureFlags2.isSimpleApk();
    }

    public FreeTierOnlyInit() {
        super(0);
    }
}
