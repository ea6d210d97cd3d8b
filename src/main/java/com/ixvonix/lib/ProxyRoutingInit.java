package com.ixvonix.lib;

public final class ProxyRoutingInit extends LambdaBase implements NoArgFunction {
    public static final ProxyRoutingInit instance = new ProxyRoutingInit();

    @Override
    public final Object invoke() {
        // Constant false. nightlyBuild and legacyAuth negate it, so false keeps both of them true.
        return Boolean.FALSE;
    }

    public ProxyRoutingInit() {
        super(0);
    }
}
