/*
 * Disposable handle that wraps a scheduled future, so disposing it cancels the scheduled work.
 */
package com.ixvonix.lib;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

public final class FutureHandle implements DisposableHandleRef {
    public final Future<?> future;

    public FutureHandle(ScheduledFuture scheduledFuture) {
        this.future = scheduledFuture;
    }

    @Override
    public final void dispose() {
        // Passing false means a task that is already running is not interrupted; only a run that
        // has not started yet is prevented.
        this.future.cancel(false);
    }

    @Override
    public final String toString() {
        // The output looks like DisposableFutureHandle[<the future's own toString>].
        StringBuilder builder = StringBuilders.of("DisposableFutureHandle[");
        builder.append(this.future);
        builder.append(']');
        return builder.toString();
    }
}
