/*
 * Suspends the calling coroutine for a given delay by scheduling its resumption on the Delay found
 * in the context's interceptor, or on DefaultDelay when that interceptor is absent or is not a
 * Delay.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
public final class DelayKt {
    public static final Object delay(long j, Continuation<? super Unit> continuation) {
        // Zero or negative delays return Unit at once without suspending.
        if (j <= 0) {
            return Unit.INSTANCE;
        }
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(1, ContinuationIntrinsics.intercepted(continuation));
        cancellableContinuationImpl.initCancellability();
        // Long.MAX_VALUE schedules no resumption, so the coroutine is left suspended.
        if (j < Long.MAX_VALUE) {
            getDelay(cancellableContinuationImpl.context).scheduleResumeAfterDelay(j, cancellableContinuationImpl);
        }
        Object result = cancellableContinuationImpl.getResult();
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public static final Delay getDelay(CoroutineContext coroutineContext) {
        int i = ContinuationInterceptor.M0;
        CoroutineContext.Element element = coroutineContext.get(ContinuationInterceptor.Key.b);
        Delay delay = element instanceof Delay ? (Delay) element : null;
        return delay == null ? DefaultDelay.INSTANCE : delay;
    }
}
