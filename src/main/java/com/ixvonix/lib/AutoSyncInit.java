/*
 * Always returns TRUE for FeatureFlags2's autoSync holder, the only constant true flag, so any OR
 * that reaches isAutoSync comes out true.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class AutoSyncInit extends Lambda implements NoArgFunction {
    public static final AutoSyncInit instance = new AutoSyncInit();

    @Override
    public final Object invoke() {
        return Boolean.TRUE;
    }

    public AutoSyncInit() {
        super(0);
    }
}
