/*
 * Makes rtlRemote a copy of rtlLayoutOn, whose init returns FALSE, so rtlRemote reads false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class RtlRemoteInit extends Lambda implements NoArgFunction {
    public static final RtlRemoteInit instance = new RtlRemoteInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isRtlLayoutOn();
    }

    public RtlRemoteInit() {
        super(0);
    }
}
