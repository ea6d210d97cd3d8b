package com.ixvonix.lib;

public final class NoOpFlowCollector implements ColdReadFlow<Object> {
    @Override
    public final Object emit(Object obj, Continuation2<? super Unit> continuation2) {
        throw null;
    }
}
