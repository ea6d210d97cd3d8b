/*
 * Returns FALSE for FeatureFlags2's fontScaling holder, which isFontScaling and several derived
 * flags read.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class FontScalingInit extends Lambda implements NoArgFunction {
    public static final FontScalingInit instance = new FontScalingInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public FontScalingInit() {
        super(0);
    }
}
