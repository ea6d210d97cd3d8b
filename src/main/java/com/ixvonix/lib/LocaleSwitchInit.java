package com.ixvonix.lib;

public final class LocaleSwitchInit extends LambdaBase implements NoArgFunction {
    public static final LocaleSwitchInit instance = new LocaleSwitchInit();

    @Override
    public final Object invoke() {
        // Constant false. ghostMode copies it, so ghostMode is false too.
        return Boolean.FALSE;
    }

    public LocaleSwitchInit() {
        super(0);
    }
}
