/*
 * Kotlin one-argument function that uses its ClassId argument only for a null check and returns
 * the result stored in the wrapped LookupResult, or StackSource.NO_SOURCE when that result is
 * null.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class LookupResultInvoker extends Lambda implements Function1 {
    public final LookupResult holder;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((ClassId) obj, "it");
        Object result = holder.result;
        return result == null ? StackSource.NO_SOURCE : result;
    }

    public LookupResultInvoker(LookupResult lookupResult) {
        super(1);
        holder = lookupResult;
    }
}
