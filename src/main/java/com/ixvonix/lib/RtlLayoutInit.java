/*
 * Constant FALSE init for FeatureFlags2's rtlLayoutOn holder, which rtlRemote copies through
 * isRtlLayoutOn.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class RtlLayoutInit extends Lambda implements NoArgFunction {
    public static final RtlLayoutInit instance = new RtlLayoutInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public RtlLayoutInit() {
        super(0);
    }
}
