/*
 * Makes ghostMode a copy of localeSwitch, whose init returns FALSE, so ghostMode reads false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class GhostModeInit extends Lambda implements NoArgFunction {
    public static final GhostModeInit instance = new GhostModeInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isLocaleSwitch();
    }

    public GhostModeInit() {
        super(0);
    }
}
