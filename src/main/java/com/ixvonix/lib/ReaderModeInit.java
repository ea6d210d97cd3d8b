package com.ixvonix.lib;

public final class ReaderModeInit extends LambdaBase implements NoArgFunction {
    public static final ReaderModeInit instance = new ReaderModeInit();

    @Override
    public final Object invoke() {
        // Copies tabletUi, currently false. lowMemoryMode needs this to be false.
        return FeatureFlags2.isTabletUi();
    }

    public ReaderModeInit() {
        super(0);
    }
}
