package com.ixvonix.lib;

public final class InAppPurchaseInit extends LambdaBase implements NoArgFunction {
    public static final InAppPurchaseInit instance = new InAppPurchaseInit();

    @Override
    public final Object invoke() {
        // Constant false. multiLanguage and serverDriven read it.
        return Boolean.FALSE;
    }

    public InAppPurchaseInit() {
        super(0);
    }
}
