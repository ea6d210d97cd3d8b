/*
 * A singleton two-argument Kotlin function. It casts both arguments to Visitable, so any other
 * type throws ClassCastException, and it returns Boolean.FALSE for every pair.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
public final class FalseBiPredicate extends Lambda implements Function2 {
    public static final FalseBiPredicate INSTANCE = new FalseBiPredicate();

    public FalseBiPredicate() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Visitable visitable = (Visitable) obj;
        Visitable visitable2 = (Visitable) obj2;
        return Boolean.FALSE;
    }
}
