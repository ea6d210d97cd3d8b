/*
 * Single-argument function that returns its CoroutineContext3.Element argument when it is a
 * ContextElement and null otherwise; an argument that is not an Element fails the cast.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class ResultCaster extends Lambda implements UnaryFunction {
    public static final ResultCaster INSTANCE = new ResultCaster();

    public ResultCaster() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        CoroutineContext3.Element element = (CoroutineContext3.Element) it;
        return element instanceof ContextElement ? (ContextElement) element : null;
    }
}
