/*
 * Kotlin single-argument predicate that returns true exactly when the given Class has an empty
 * simple name, as anonymous classes do.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class EmptyNameFilter extends Lambda implements Function1 {
    public static final EmptyNameFilter INSTANCE = new EmptyNameFilter();

    public EmptyNameFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Class; any other object fails with ClassCastException.
        return Boolean.valueOf(((Class) obj).getSimpleName().length() == 0);
    }
}
