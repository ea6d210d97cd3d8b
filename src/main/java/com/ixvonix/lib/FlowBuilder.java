/*
 * Flow implementation that stores a suspending block taking an emitter and a continuation; the
 * constructor only widens the block's generic type through an unchecked cast.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class FlowBuilder<T> extends FlowBase<T> {

    public final Function2<FlowEmitter<? super T>, Continuation<? super Unit>, Object> block;

    public FlowBuilder(Function2<? super FlowEmitter<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        this.block = (Function2<FlowEmitter<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
    }

 }
