/*
 * Runnable that resumes a cancellable continuation with Unit directly on the running thread. It
 * passes the dispatcher so resumeUndispatched can avoid dispatching through it again.
 */
package com.ixvonix.lib;

import kotlin.Unit;
public final class DispatchTask2 implements Runnable {
    public final HandlerDispatcher item;
    public final CancellableContinuation target;

    public DispatchTask2(CancellableContinuationImpl cancellableContinuationImpl, HandlerDispatcher dispatcher) {
        this.target = cancellableContinuationImpl;
        this.item = dispatcher;
    }

    @Override
    public final void run() {
        this.target.resumeUndispatched(this.item, Unit.INSTANCE);
    }
}
