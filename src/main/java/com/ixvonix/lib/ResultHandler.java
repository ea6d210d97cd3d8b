/*
 * Single-argument function that casts its argument to ResultItem, throws on null, passes the item
 * to the wrapped ResultSink and returns Unit.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class ResultHandler extends Lambda implements UnaryFunction {
    public final ResultSink handler;

    public ResultHandler(ResultSink sink) {
        super(1);
        this.handler = sink;
    }

    @Override
    public final Object invoke(Object it) {
        ResultItem item = (ResultItem) it;
        Intrinsics.checkNotNullParameter(item, "it");
        this.handler.accept(item);
        return Unit.INSTANCE;
    }
}
