/*
 * Computes hasPremiumPass as compactMode OR fastPath, both of which have inits returning FALSE, so
 * it is false. The free-tier, paid-tier and low-memory flags build on it.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class HasPremiumPassInit extends Lambda implements NoArgFunction {
    public static final HasPremiumPassInit instance = new HasPremiumPassInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isCompactMode() || FeatureFlags2.isFastPath();
    }

    public HasPremiumPassInit() {
        super(0);
    }
}
