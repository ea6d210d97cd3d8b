/*
 * Always-FALSE init behind FeatureFlags2's sandboxMode holder, an operand of many derived OR
 * flags.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class SandboxModeInit extends Lambda implements NoArgFunction {
    public static final SandboxModeInit instance = new SandboxModeInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public SandboxModeInit() {
        super(0);
    }
}
