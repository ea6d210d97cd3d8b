/*
 * Pairs a completed result with the handler to run if it is cancelled, as an immutable value with
 * field-wise equals and hashCode and a CompletedWithCancellation(...) string.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class CancellableResult {

    public final Object result;

    public final UnaryFunction<Throwable, Unit> onCancellation;

    /**
     * onCancellation must be non-null because hashCode calls its hashCode without a check; result
     * may be null.
     */
    public CancellableResult(UnaryFunction onCancellation, Object result) {
        this.result = result;
        this.onCancellation = onCancellation;
    }

    public final String toString() {
        StringBuilder builder = StringBuilders.newBuilder("CompletedWithCancellation(result=");
        builder.append(this.result);
        builder.append(", onCancellation=");
        builder.append(this.onCancellation);
        builder.append(')');
        return builder.toString();
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CancellableResult)) {
            return false;
        }
        CancellableResult cancellableResult = (CancellableResult) other;
        if (!Intrinsics.areEqual(this.result, cancellableResult.result) || !Intrinsics.areEqual(this.onCancellation, cancellableResult.onCancellation)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Object result = this.result;
        int hashCode = (result == null ? 0 : result.hashCode()) * 31;
        // Example: a null result and a handler whose hash is 7 give 0 * 31 + 7 = 7.
        return this.onCancellation.hashCode() + hashCode;
    }
}
