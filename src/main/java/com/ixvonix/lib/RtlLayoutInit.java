package com.ixvonix.lib;

public final class RtlLayoutInit extends LambdaBase implements NoArgFunction {
    public static final RtlLayoutInit instance = new RtlLayoutInit();

    @Override
    public final Object invoke() {
        // Constant false. rtlRemote mirrors it, and many OR chains read it.
        return Boolean.FALSE;
    }

    public RtlLayoutInit() {
        super(0);
    }
}
