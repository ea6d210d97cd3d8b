/*
 * Flow collector whose emit throws a NullPointerException on every call and never accepts a value.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
public final class NoOpFlowCollector implements ColdReadFlow<Object> {
    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation2) {
        throw null;
    }
}
