/*
 * Adapts a continuation so it runs on a given executor instead of the calling thread. then only
 * schedules a TaskRunnable carrying the holder, the continuation and the finished task, and
 * returns null at once. The continuation's real outcome must therefore reach waiters through the
 * holder.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.Executor;

public final class ExecutorContinuation implements TaskContinuation {

    public final TaskHolder completionSource;
    public final TaskContinuation continuation;
    public final Executor executor;

    public ExecutorContinuation(final TaskContinuation continuation, final TaskHolder completionSource, final Executor executor) {
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.executor = executor;
    }

    @Override
    public Object then(@NotNull final TaskResult task) throws Exception {
        final TaskHolder completionSource = this.completionSource;
        final TaskContinuation continuation = this.continuation;
        final Executor executor = this.executor;
        try {
            executor.execute(new TaskRunnable(completionSource, continuation, task));
        } catch (final Exception ex) {
            completionSource.setException(new TaskException(ex));
        }
        return null;
    }
}
