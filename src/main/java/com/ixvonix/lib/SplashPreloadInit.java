package com.ixvonix.lib;

public final class SplashPreloadInit extends LambdaBase implements NoArgFunction {
    public static final SplashPreloadInit instance = new SplashPreloadInit();

    @Override
    public final Object invoke() {
        // Constant false. The multiProcess, localePrefsCached, multiLanguage and remoteConfig
        // chains list it.
        return Boolean.FALSE;
    }

    public SplashPreloadInit() {
        super(0);
    }
}
