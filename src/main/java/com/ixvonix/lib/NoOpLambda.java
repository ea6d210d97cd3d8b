/*
 * A one-argument function object, shared through the static instance, that throws when given null
 * and otherwise returns null without doing anything.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpLambda extends v72 implements cd1 {

    public static final NoOpLambda instance;

    public NoOpLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        ee1 input = (ee1) receiver;
        Intrinsics.checkNotNullParameter(input, "$this$null");
        return null;
    }

    static {
        NoOpLambda lambda = new NoOpLambda();
        instance = lambda;
    }
}
