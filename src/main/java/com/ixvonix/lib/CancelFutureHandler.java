/*
 * Completion handler that cancels a scheduled future when it is invoked with a non-null cause.
 * invoke adapts the generic one-argument callback to onCancel and returns Unit.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

public final class CancelFutureHandler extends CompletionHandler {
    public final Future<?> future;

    public CancelFutureHandler(ScheduledFuture scheduledFuture) {
        this.future = scheduledFuture;
    }

    @Override // com.ixvonix.lib.CompletionHandler
    public final void onCancel(Throwable cause) {
        // Only a non-null cause cancels the future. Passing false means a task that is already
        // running is not interrupted.
        if (cause != null) {
            this.future.cancel(false);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        onCancel((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        return "CancelFutureOnCancel[" + this.future + ']';
    }
}
