package com.ixvonix.lib;

public final class StartupGateInit extends LambdaBase implements NoArgFunction {
    public static final StartupGateInit instance = new StartupGateInit();

    @Override
    public final Object invoke() {
        // externalLinks OR sandboxMode. Both are FALSE, so this evaluates to false.
        return FeatureFlags2.isExternalLinks() || FeatureFlags2.isSandboxMode();
    }

    public StartupGateInit() {
        super(0);
    }
}
