/*
 * Wraps a Kotlin Function0 as a zero-argument NoArgFunction: invoke runs the wrapped action,
 * discards its result and returns Unit.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RunnableInvoker extends Lambda<Unit> implements NoArgFunction<Unit> {
    public final Function0<Unit> action;

    @Override
    public final Unit invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }

    public RunnableInvoker(Function0<Unit> action2) {
        super(0);
        this.action = action2;
    }
}
