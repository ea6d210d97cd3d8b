/*
 * No-argument function that reads the owner's current value on each call and returns it wrapped by
 * LazyValues.wrap.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class SourceLambda extends Lambda implements NoArgFunction {

    public final DataSource2 owner;

    @Override
    public final Object invoke() {
        return LazyValues.wrap(owner.get());
    }

    public SourceLambda(DataSource2 owner) {
        super(0);
        this.owner = owner;
    }
}
