package com.ixvonix.lib;

public final class GlowEffectsInit extends LambdaBase implements NoArgFunction {
    public static final GlowEffectsInit instance = new GlowEffectsInit();

    @Override
    public final Object invoke() {
        // Constant false. nightlyBuild negates it, and dynamicTheme and creatorMode OR it in.
        return Boolean.FALSE;
    }

    public GlowEffectsInit() {
        super(0);
    }
}
