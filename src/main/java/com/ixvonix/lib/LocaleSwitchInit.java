/*
 * Constant FALSE init for FeatureFlags2's localeSwitch holder, which ghostMode copies and several
 * ORs include.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class LocaleSwitchInit extends Lambda implements NoArgFunction {
    public static final LocaleSwitchInit instance = new LocaleSwitchInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public LocaleSwitchInit() {
        super(0);
    }
}
