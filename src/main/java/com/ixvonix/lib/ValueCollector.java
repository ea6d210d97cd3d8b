package com.ixvonix.lib;

public interface ValueCollector<T> extends FlowCollectorBase<T>, FlowEmitter<T> {
    @Override
    Object emit(T value, Continuation2<? super Unit> continuation);
}
