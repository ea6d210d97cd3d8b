/*
 * Suspension state for the receive call on HttpCallHolder, holding the resumed result, the label
 * and the call and type kept across suspensions.
 */
package com.ixvonix.lib;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
@DebugMetadata(c = "io.ktor.client.call.HttpClientCall", f = "HttpClientCall.kt", l = {95, 100}, m = "receive")
public final class ReceiveContinuation extends ContinuationImpl {
    public HttpCallHolder call;
    public final HttpCallHolder client;
    public Object result;
    public ResponseTypeInfo responseType;
    public int label;

    public ReceiveContinuation(HttpCallHolder client, Continuation<? super ReceiveContinuation> completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // Sets label's top bit, the usual coroutine resume flag, and then re-enters receive with
        // this same continuation.
        this.label |= 0x80000000;
        return this.client.receive(null, this);
    }
}
