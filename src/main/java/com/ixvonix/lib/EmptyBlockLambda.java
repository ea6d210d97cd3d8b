package com.ixvonix.lib;

public final class EmptyBlockLambda extends LambdaBase implements UnaryFunction {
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
        return Unit.a;
    }
}
