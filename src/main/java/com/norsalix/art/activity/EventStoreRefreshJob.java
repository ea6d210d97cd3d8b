/*
 * Coroutine body that asks the EventStoreActivity to refresh its views through updateViews and
 * returns Unit. create builds a new instance around the same activity and ignores its value
 * argument. invoke creates that instance and runs invokeSuspend on it straight away, so the
 * refresh happens within the same call.
 */
package com.norsalix.art.activity;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
@DebugMetadata(c = "com.norsalix.art.activity.EventStoreActivity$setupViews$11$1$1", f = "EventStoreActivity.kt", l = {}, m = "invokeSuspend")
public final class EventStoreRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventStoreActivity activity;

    public EventStoreRefreshJob(final com.norsalix.art.activity.EventStoreActivity activity,
            Continuation<? super EventStoreRefreshJob> completion) {
        super(2, (Continuation) completion);
        // 参数初始化
        this.activity = activity;
    }

    @Override
    public java.lang.Object invokeSuspend(java.lang.Object $result) {
        // Rethrows a failed resume before updateViews is reached, so a failure never triggers a
        // refresh.
        ResultKt.throwOnFailure($result);
        EventStoreActivity activity = this.activity;
        activity.updateViews();
        return Unit.INSTANCE;
    }

    @Override
    public Continuation<Unit> create(java.lang.Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new EventStoreRefreshJob(activity, (Continuation) completion);
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        // p1 is cast to CoroutineScope and p2 to Continuation. Arguments of other types fail with
        // a ClassCastException.
        return ((EventStoreRefreshJob) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
