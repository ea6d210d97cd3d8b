package com.ixvonix.lib;

public final class DarkThemeInit extends LambdaBase implements NoArgFunction {
    public static final DarkThemeInit instance = new DarkThemeInit();

    @Override
    public final Object invoke() {
        // Constant false. darkTheme adds nothing wherever it is ORed in.
        return Boolean.FALSE;
    }

    public DarkThemeInit() {
        super(0);
    }
}
