package com.ixvonix.lib;

public final class TabletUiInit extends LambdaBase implements NoArgFunction {
    public static final TabletUiInit instance = new TabletUiInit();

    @Override
    public final Object invoke() {
        // Constant false. readerMode copies it, so lowMemoryMode's first negation holds.
        return Boolean.FALSE;
    }

    public TabletUiInit() {
        super(0);
    }
}
