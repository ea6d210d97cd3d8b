package com.ixvonix.lib;

public final class FreeTierOnlyInit extends LambdaBase implements NoArgFunction {
    public static final FreeTierOnlyInit instance = new FreeTierOnlyInit();

    @Override
    public final Object invoke() {
        // Premium pass without simpleApk. It is currently false, since hasPremiumPass is false.
        return FeatureFlags2.isHasPremiumPass() && !FeatureFlags2.isSimpleApk();
    }

    public FreeTierOnlyInit() {
        super(0);
    }
}
