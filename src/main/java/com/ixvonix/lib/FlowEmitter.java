/*
 * Emits a value of type T with a Kotlin Continuation, returning an Object.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
public interface FlowEmitter<T> {
    Object emit(T t, Continuation<? super r05> continuation2);
}
