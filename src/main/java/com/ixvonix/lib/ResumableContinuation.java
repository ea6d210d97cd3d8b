/*
 * Cancellable continuation that, on resume or cancel, tries to cancel the shared state holder, and
 * logs an unhandled cause only when that attempt fails.
 */
package com.ixvonix.lib;

import kotlin.Unit;
public final class ResumableContinuation<E> extends CancellableContinuationBase implements CancellableContinuation<E> {
    @Override
    public final boolean isActive() {
        return super.isActive();
    }

    @Override
    public final void onResumed(Object resumedValue) {
        // The resumed value must be Unit or the cast throws; tryCancel then runs with no cause.
        Unit unit = (Unit) resumedValue;
        this.stateHolder.tryCancel(null);
    }

    @Override
    public final void onCancelled(boolean handled, Throwable cause) {
        if (!this.stateHolder.tryCancel(cause)) {
            // The cause is logged only if the holder refused it and no handler took it.
            if (!handled) {
                CoroutineLogger.logUnhandled(context, cause);
            }
        }
    }

    public ResumableContinuation(CoroutineContext3 ctx, ContinuationState delegate) {
        super(ctx, delegate);
    }
}
