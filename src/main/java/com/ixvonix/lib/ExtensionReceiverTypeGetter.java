/*
 * A stateless single-argument function that casts its input to a callable descriptor and returns
 * the type of that descriptor's extension receiver parameter.
 */
package com.ixvonix.lib;

public final class ExtensionReceiverTypeGetter extends v72 implements cd1 {
    /**
     * One shared instance is enough because no state is kept.
     */
    public static final ExtensionReceiverTypeGetter INSTANCE = new ExtensionReceiverTypeGetter();

    public ExtensionReceiverTypeGetter() {
        super(1);
    }

    // Returns the type of the callable's extension receiver parameter
    @Override
    public final Object invoke(Object o) {
        sv descriptor = (uv) o;
        f45 receiverParameter = descriptor.g0();
        j72 type = receiverParameter.getType();
        return type;
    }
}
