/*
 * Constant FALSE init that FeatureFlags2 uses for the darkTheme holder read by isDarkTheme.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class DarkThemeInit extends Lambda implements NoArgFunction {
    public static final DarkThemeInit instance = new DarkThemeInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public DarkThemeInit() {
        super(0);
    }
}
