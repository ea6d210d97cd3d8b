/*
 * Constant FALSE init for FeatureFlags2's fastPath holder; hasPremiumPass ORs it with compactMode.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class FastPathInit extends Lambda implements NoArgFunction {
    public static final FastPathInit instance = new FastPathInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public FastPathInit() {
        super(0);
    }
}
