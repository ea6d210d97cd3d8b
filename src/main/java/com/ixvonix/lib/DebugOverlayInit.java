/*
 * Returns FALSE every time; FeatureFlags2 wraps the shared instance as debugOverlay, which
 * isDebugOverlay reads.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class DebugOverlayInit extends Lambda implements NoArgFunction {
    public static final DebugOverlayInit instance = new DebugOverlayInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public DebugOverlayInit() {
        super(0);
    }
}
