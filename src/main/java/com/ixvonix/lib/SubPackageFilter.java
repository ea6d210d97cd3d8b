/*
 * Predicate that accepts a name only when it is not the root and its parent equals the stored
 * fqName. It therefore selects direct children.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class SubPackageFilter extends Lambda implements Function1 {
    public final FqName fqName;

    @Override
    public final Object invoke(Object value) {
        FqName it = (FqName) value;
        Intrinsics.checkNotNullParameter(it, "it");
        // isRoot is tested first, so parent() is never called on the root. For a.b, name a.b.c
        // passes while a.b.c.d, a.b itself and the root fail.
        return (it.isRoot() || !Intrinsics.areEqual(it.parent(), fqName)) ? false : true;
    }
    public SubPackageFilter(FqName fqName) {
        super(1);
        this.fqName = fqName;
    }
}
