/*
 * Shared no-argument function that always returns Object.class; the INSTANCE singleton avoids
 * allocating one per use.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class ObjectClassLambda extends Lambda implements NoArgFunction {

    public static final ObjectClassLambda INSTANCE = new ObjectClassLambda();

    @Override
    public final Object invoke() {
        return Object.class;
    }

    public ObjectClassLambda() {
        super(0);
    }
}
