/*
 * Shared one-argument predicate that returns true exactly when its g25 argument is a jp3; a null
 * argument throws.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class TypeFilter extends Lambda implements Function1 {
    public static final TypeFilter instance = new TypeFilter();

    public TypeFilter() {
        // Arity 1 matches Function1.
        super(1);
    }

    @Override // com.ixvonix.lib.Function1
    public final Object invoke(Object obj) {
        g25 type = (g25) obj;
        Intrinsics.checkNotNullParameter(type, "it");
        return type instanceof jp3;
    }
}
