/*
 * Function that calls iterator() on the stored iterable again at each invocation, so every caller
 * gets its own iterator.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class IteratorProvider extends Lambda implements Function0 {

    public final Iterable<Object> iterable;

    public IteratorProvider(Iterable<Object> iterable) {
        super(0);
        this.iterable = iterable;
    }

    @Override
    public final Object invoke() {
        return this.iterable.iterator();
    }
}
