/*
 * Supplies the any type from the owner's module descriptor built-ins on each call, failing at once
 * if that lookup yields null.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class AnyTypeProvider extends Lambda implements Function0 {
    public final b32 owner;

    public AnyTypeProvider(b32 b) {
        super(0);
        this.owner = b;
    }

    @Override
    public final Object invoke() {
        n94 type = this.owner.moduleDescriptor.m().f();
        Intrinsics.checkNotNullExpressionValue(type, "moduleDescriptor.builtIns.anyType");
        return type;
    }
}
