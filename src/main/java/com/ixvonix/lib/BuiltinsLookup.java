/*
 * Function object that looks up a classifier by the stored name in a given member scope and marks
 * the lookup as coming from builtins. The argument must be a non-null MemberScope.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class BuiltinsLookup extends Lambda implements UnaryFunction {
    public final Name classDescriptor;

    @Override
    public final Object invoke(Object o) {
        MemberScope it = (MemberScope)o;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getContributedClassifier(classDescriptor, NoLookupLocation.FROM_BUILTINS);
    }

    public BuiltinsLookup(Name name) {
        super(1);
        this.classDescriptor = name;
    }
}
