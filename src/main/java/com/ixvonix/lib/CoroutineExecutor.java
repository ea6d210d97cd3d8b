/*
 * Adapts a coroutine dispatcher element to java.util.concurrent.Executor, so that code expecting
 * an Executor can run tasks through it.
 */
package com.ixvonix.lib;

import java.util.concurrent.Executor;

public final class CoroutineExecutor implements Executor {
    public final ContextElement dispatcher;

    public CoroutineExecutor(ContextElement contextElement) {
        this.dispatcher = contextElement;
    }

    @Override
    public final void execute(Runnable runnable) {
        ContextElement contextElement = this.dispatcher;
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        // Asks the dispatcher, using the empty context, whether a dispatch is needed. If it is
        // not, the task runs on the caller's thread, so execute returns only after the work is
        // done.
        if (contextElement.isDispatchNeeded(emptyContext)) {
            this.dispatcher.dispatch(emptyContext, runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public final String toString() {
        return this.dispatcher.toString();
    }
}
