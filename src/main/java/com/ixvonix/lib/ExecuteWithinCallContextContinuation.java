/*
 * Continuation for a suspend fetch: it holds the service, the request data and the step label
 * between suspensions. On resume it records the result and re-enters the fetch with itself, so the
 * fetch can continue from its saved label.
 */
package com.ixvonix.lib;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
@DebugMetadata(c = "io.ktor.client.engine.HttpClientEngine$DefaultImpls", f = "HttpClientEngine.kt", l = {76, 86}, m = "executeWithinCallContext")
public final class ExecuteWithinCallContextContinuation extends ContinuationImpl {
    public PlayerService service;
    public RequestData requestData;
    public Object result;
    public int label;

    public ExecuteWithinCallContextContinuation(Continuation<? super ExecuteWithinCallContextContinuation> continuation) {
        super((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return PlayerService.DefaultImpls.fetch(null, null, this);
    }
}
