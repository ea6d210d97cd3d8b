package com.ixvonix.lib;

public final class BetaChannelInit extends LambdaBase implements NoArgFunction {
    public static final BetaChannelInit instance = new BetaChannelInit();

    @Override
    public final Object invoke() {
        // Constant false. mediaPlayback negates it, and several other chains OR it in.
        return Boolean.FALSE;
    }

    public BetaChannelInit() {
        super(0);
    }
}
