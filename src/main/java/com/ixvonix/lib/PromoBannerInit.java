package com.ixvonix.lib;

public final class PromoBannerInit extends LambdaBase implements NoArgFunction {
    public static final PromoBannerInit instance = new PromoBannerInit();

    @Override
    public final Object invoke() {
        // Constant false. kidsProfile and telemetryLite both read it as their third operand.
        return Boolean.FALSE;
    }

    public PromoBannerInit() {
        super(0);
    }
}
