/*
 * Runnable that calls a callable producing a Play services Task and forwards that task's outcome,
 * result or exception, into the given TaskCompletionSource. The source's task therefore completes
 * when the inner task does.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class CallableTaskRunner implements Runnable {
    public final Callable callable;
    public final TaskCompletionSource source;

    public CallableTaskRunner(CallableTask task, TaskCompletionSource source) {
        callable = task;
        this.source = source;
    }

    @Override
    public final void run() {
        // If the callable throws, or returns null so that continueWith throws, the exception fails
        // the source instead.
        try {
            ((Task) callable.call()).continueWith(new Continuation() {
                @Override
                public final Object then(@NonNull Task task) throws Exception {
                    if (task.isSuccessful()) {
                        source.setResult(task.getResult());
                    } else {
                        source.setException(task.getException());
                    }
                    // The continuation's return value is not used; it only forwards the outcome.
                    return null;
                }
            });
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
