/*
 * Adapts a Callable to a Play services Task continuation: then() does not look at the finished
 * Task<Void>, returns the Callable's result, and rethrows any exception it throws.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

public final class CallableContinuation implements Continuation<Void, Object> {
    public final Callable callable;

    public CallableContinuation(Callable callable) {
        this.callable = callable;
    }

    @Override
    public final Object then(@NonNull Task<Void> task) throws Exception {
        return this.callable.call();
    }
}
