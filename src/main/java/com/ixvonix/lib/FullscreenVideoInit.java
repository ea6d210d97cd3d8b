package com.ixvonix.lib;

public final class FullscreenVideoInit extends LambdaBase implements NoArgFunction {
    public static final FullscreenVideoInit instance = new FullscreenVideoInit();

    @Override
    public final Object invoke() {
        // Constant false. mediaPlayback negates it, and false lets that AND continue.
        return Boolean.FALSE;
    }

    public FullscreenVideoInit() {
        super(0);
    }
}
