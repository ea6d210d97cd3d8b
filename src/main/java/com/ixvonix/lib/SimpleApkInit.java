/*
 * Passes FeatureFlags.simpleApk through as the value of FeatureFlags2's simpleApk holder, which
 * the tier flags read.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class SimpleApkInit extends Lambda implements NoArgFunction {
    public static final SimpleApkInit instance = new SimpleApkInit();

    @Override
    public final Object invoke() {
        return FeatureFlags.simpleApk;
    }

    public SimpleApkInit() {
        super(0);
    }
}
