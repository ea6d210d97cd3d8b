package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Wraps the action as a NoArgFunction that returns Unit. The action's own result is discarded.
 */
public final class RunnableInvoker extends Lambda implements NoArgFunction {
    public final NoArgFunction<Unit> action;

    @Override
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }

    public RunnableInvoker(PaintingTaskActivity.TaskCallback.PostResultAction action2) {
        super(0);
        this.action = action2;
    }
}
