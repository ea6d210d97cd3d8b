/*
 * Computes lowMemoryMode as NOT readerMode AND NOT hasPremiumPass. readerMode copies tabletUi, and
 * both inputs are false, so it yields true.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class LowMemoryModeInit extends Lambda implements NoArgFunction {
    public static final LowMemoryModeInit instance = new LowMemoryModeInit();

    @Override
    public final Object invoke() {
        return !FeatureFlags2.isReaderMode() && !FeatureFlags2.isHasPremiumPass();
    }

    public LowMemoryModeInit() {
        super(0);
    }
}
