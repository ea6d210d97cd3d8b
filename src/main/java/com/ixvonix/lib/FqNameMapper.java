/*
 * Stateless Function1 that maps a ClassifierContext to whatever its getClassDescriptor returns,
 * rejecting a null argument.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class FqNameMapper extends Lambda implements Function1 {
    /**
     * It holds no state, so one shared instance serves every caller, such as getSubPackageNames.
     */
    public static final FqNameMapper INSTANCE = new FqNameMapper();

    public FqNameMapper() {
        super(1);
    }
    @Override
    public final Object invoke(Object value) {
        ClassifierContext it = (ClassifierContext) value;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getClassDescriptor();
    }
}
