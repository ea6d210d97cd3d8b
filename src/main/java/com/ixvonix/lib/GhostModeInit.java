package com.ixvonix.lib;

public final class GhostModeInit extends LambdaBase implements NoArgFunction {
    public static final GhostModeInit instance = new GhostModeInit();

    @Override
    public final Object invoke() {
        // Copies localeSwitch, which is constant FALSE, so ghostMode is false.
        return FeatureFlags2.isLocaleSwitch();
    }

    public GhostModeInit() {
        super(0);
    }
}
