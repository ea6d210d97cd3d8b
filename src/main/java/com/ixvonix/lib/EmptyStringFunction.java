/*
 * A shared one-argument function that casts its input to NodeValue and returns the empty string,
 * whatever the value.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class EmptyStringFunction extends Lambda implements UnaryFunction {

    public static final EmptyStringFunction INSTANCE = new EmptyStringFunction();

    @Override
    public final Object invoke(Object input) {
        NodeValue value = (NodeValue) input;
        return "";
    }

    public EmptyStringFunction() {
        super(1);
    }
}
