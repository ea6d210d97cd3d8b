package com.ixvonix.lib;

/**
 * A single shared instance; invoke always returns null.
 */
public final class NullReceiverFunction extends LambdaBase implements UnaryFunction {
    public static final NullReceiverFunction instance = new NullReceiverFunction();

    @Override
    public final Object invoke(Object obj) {
        pu1.f((ReceiverScope) obj, "$this$null");
        return null;
    }

    public NullReceiverFunction() {
        super(1);
    }
}
