package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class EmptyBlockLambda extends Lambda implements UnaryFunction {
    public static final EmptyBlockLambda INSTANCE = new EmptyBlockLambda();

    public EmptyBlockLambda() {
        super(1);
    }

    /**
     * Only casts the argument to BuilderScope and returns Unit; no state changes.
     */
    @Override
    public final Object invoke(Object obj) {
        BuilderScope scope = (BuilderScope) obj;
        Intrinsics.f(scope, "$this$null");
        return Unit.INSTANCE;
    }
}
