package com.ixvonix.lib;

public final class FlowBuilder<T> extends FlowBase<T> {

    public final Function2<FlowEmitter<? super T>, Continuation2<? super Unit>, Object> block;

    public FlowBuilder(Function2<? super FlowEmitter<? super T>, ? super Continuation2<? super Unit>, ? extends Object> block) {
        // The unchecked cast only narrows the wildcards for storage. The same block object is
        // kept.
        this.block = (Function2<FlowEmitter<? super T>, Continuation2<? super Unit>, Object>) (Function2) block;
    }

 }
