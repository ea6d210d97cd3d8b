package com.ixvonix.lib;

public final class FontScalingInit extends LambdaBase implements NoArgFunction {
    public static final FontScalingInit instance = new FontScalingInit();

    @Override
    public final Object invoke() {
        // Constant false. OfflineCacheInit, SharedPrefsInit and others OR this in.
        return Boolean.FALSE;
    }

    public FontScalingInit() {
        super(0);
    }
}
