package com.ixvonix.lib;

public final class RewardedVideoInit extends LambdaBase implements NoArgFunction {
    public static final RewardedVideoInit instance = new RewardedVideoInit();

    @Override
    public final Object invoke() {
        // Constant false. legacyAuth negates it, which lets that flag stay true.
        return Boolean.FALSE;
    }

    public RewardedVideoInit() {
        super(0);
    }
}
