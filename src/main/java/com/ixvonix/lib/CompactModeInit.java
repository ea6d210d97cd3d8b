/*
 * Returns FALSE for FeatureFlags2's compactMode holder; hasPremiumPass ORs it with fastPath, so it
 * feeds the tier flags.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class CompactModeInit extends Lambda implements NoArgFunction {
    public static final CompactModeInit instance = new CompactModeInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public CompactModeInit() {
        super(0);
    }
}
