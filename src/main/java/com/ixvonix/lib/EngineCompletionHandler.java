/*
 * Settles a ContinuationWrapper once an engine task ends: a null Throwable marks it complete,
 * while any error fails it with a CancellationException reading Engine failed.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import java.util.concurrent.CancellationException;

public final class EngineCompletionHandler extends Lambda implements UnaryFunction {
    public final ContinuationWrapper deferred;

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        if (th != null) {
            CancellableJob continuationWrapper = this.deferred;
            // The original error is attached as the cause, so whoever handles the cancellation can
            // still reach the real failure through getCause.
            CancellationException cancellationException2 = new CancellationException("Engine failed");
            cancellationException2.initCause(th);
            continuationWrapper.failWith(cancellationException2);
        } else {
            this.deferred.complete();
        }
        return Unit.INSTANCE;
    }

    public EngineCompletionHandler(ContinuationWrapper continuationWrapper) {
        super(1);
        this.deferred = continuationWrapper;
    }
}
