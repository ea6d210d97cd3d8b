/*
 * Continuation that wraps each finished task in a TaskRunnable with the completion source and
 * inner continuation, runs it on the executor, and returns null at once.
 */
package com.ixvonix.lib;

import java.util.concurrent.Executor;

public final class TaskContinuation implements TaskContinuationCallback {
    public final TaskCompletionSource2 taskSource;
    public final TaskContinuationCallback continuation;
    public final Executor executor;

    public TaskContinuation(ContinuationHandler continuation, TaskCompletionSource2 taskSource,
            TaskExecutors.DefaultExecutor executor) {
        this.taskSource = taskSource;
        this.continuation = continuation;
        this.executor = executor;
    }

    @Override
    public final Object then(TaskResult task) throws Exception {
        TaskCompletionSource2 taskSource = this.taskSource;
        TaskContinuationCallback continuation = this.continuation;
        Executor executor = this.executor;
        try {
            executor.execute(new TaskRunnable(taskSource, continuation, task));
            return null;
        } catch (Exception e) {
            TaskException wrapped = new TaskException(e);
            taskSource.setException(wrapped);
            return null;
        }
    }
}
