/*
 * Suspend lambda that rethrows any failure passed into it and otherwise builds a URL for the push
 * service's fork test path, then completes with Unit. Both create and invoke build a fresh
 * instance around the given completion continuation, and invoke starts it at once with Unit as the
 * incoming result.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import java.net.URL;

@DebugMetadata(c = "com.norsalix.art.activity.DeveloperActivity$loadPushTestData$1", f = "DeveloperActivity.kt", l = {}, m = "invokeSuspend")
public final class ForkTestPushCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public ForkTestPushCoroutine(Continuation<? super ForkTestPushCoroutine> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new ForkTestPushCoroutine((Continuation) completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return new ForkTestPushCoroutine((Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // throwOnFailure raises the exception held in a failed Result, so an error delivered
            // on resumption surfaces here.
            ResultKt.throwOnFailure(result);
            new URL("http://push.service.example/v1/push/forkTest");
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Every throwable, including a MalformedURLException from the URL constructor, goes on
            // unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, and the RuntimeException return type lets callers write
        // throw so the path ends.
        throw (T) thrown;
    }
}
