/*
 * Joins both flow interfaces under a single suspending emit signature.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
public interface ValueCollector<T> extends FlowCollectorBase<T>, FlowEmitter<T> {
    @Override
    Object emit(T value, Continuation<? super Unit> continuation);
}
