/*
 * Returns FALSE unconditionally; FeatureFlags2 wraps it as glowEffects, an operand of many derived
 * flag inits.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class GlowEffectsInit extends Lambda implements NoArgFunction {
    public static final GlowEffectsInit instance = new GlowEffectsInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public GlowEffectsInit() {
        super(0);
    }
}
