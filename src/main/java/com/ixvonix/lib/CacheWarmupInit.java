/*
 * Constant FALSE init behind FeatureFlags2's cacheWarmup holder; nightlyBuild negates it, and
 * several ORs include it.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class CacheWarmupInit extends Lambda implements NoArgFunction {
    public static final CacheWarmupInit instance = new CacheWarmupInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public CacheWarmupInit() {
        super(0);
    }
}
