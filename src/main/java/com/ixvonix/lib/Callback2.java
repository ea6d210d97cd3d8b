/*
 * Receives one non-null result; onStart is an optional hook that does nothing unless overridden.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public abstract class Callback2<S> {
    public abstract void onResult(@NonNull S s);

    public void onStart() {
    }
}
