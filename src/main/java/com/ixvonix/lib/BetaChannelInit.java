/*
 * Always returns FALSE; FeatureFlags2 builds its betaChannel holder from this shared instance and
 * reads it via isBetaChannel.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class BetaChannelInit extends Lambda implements NoArgFunction {
    public static final BetaChannelInit instance = new BetaChannelInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public BetaChannelInit() {
        super(0);
    }
}
