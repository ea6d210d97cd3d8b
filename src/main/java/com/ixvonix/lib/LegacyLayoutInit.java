/*
 * Returns FALSE for FeatureFlags2's legacyLayout holder; smartRouting, strictMode and other
 * derived flags OR it in.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class LegacyLayoutInit extends Lambda implements NoArgFunction {
    public static final LegacyLayoutInit instance = new LegacyLayoutInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public LegacyLayoutInit() {
        super(0);
    }
}
