package com.ixvonix.lib;

public final class SourceLambda extends LambdaBase implements NoArgFunction {

    public final DataSource2 owner;

    @Override
    public final Object invoke() {
        // Reads owner.get() on every invoke rather than caching the value.
        return LazyValues.wrap(owner.get());
    }

    public SourceLambda(DataSource2 owner) {
        super(0);
        this.owner = owner;
    }
}
