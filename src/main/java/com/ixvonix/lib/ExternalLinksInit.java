package com.ixvonix.lib;

public final class ExternalLinksInit extends LambdaBase implements NoArgFunction {
    public static final ExternalLinksInit instance = new ExternalLinksInit();

    @Override
    public final Object invoke() {
        // Constant false. startupGate, pinLock and sessionReplay each test it first.
        return Boolean.FALSE;
    }

    public ExternalLinksInit() {
        super(0);
    }
}
