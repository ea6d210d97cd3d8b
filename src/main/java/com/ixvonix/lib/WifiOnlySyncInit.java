package com.ixvonix.lib;

public final class WifiOnlySyncInit extends LambdaBase implements NoArgFunction {
    public static final WifiOnlySyncInit instance = new WifiOnlySyncInit();

    @Override
    public final Object invoke() {
        // Constant false. It is the first input to kidsProfile and telemetryLite.
        return Boolean.FALSE;
    }

    public WifiOnlySyncInit() {
        super(0);
    }
}
