package com.norsalix.art.activity;

import com.ixvonix.lib.Continuation2;
import com.ixvonix.lib.CoroutineIntrinsics;
import com.ixvonix.lib.CoroutineMetadata;
import com.ixvonix.lib.CoroutineScope;
import com.ixvonix.lib.Function2;
import com.ixvonix.lib.SuspendLambda;
import com.ixvonix.lib.Unit;

/**
 * Coroutine body that only refreshes the event store views.
 */
@CoroutineMetadata(c = "com.norsalix.art.activity.EventStoreActivity$setupViews$11$1$1", f = "EventStoreActivity.kt", l = {}, m = "invokeSuspend")
public final class EventStoreRefreshJob extends SuspendLambda implements Function2 {
    public final EventStoreActivity activity;

    public EventStoreRefreshJob(final com.norsalix.art.activity.EventStoreActivity activity,
            Continuation2<? super EventStoreRefreshJob> completion) {
        super(2, (Continuation2) completion);
        // 参数初始化
        this.activity = activity;
    }

    @Override
    public java.lang.Object invokeSuspend(java.lang.Object $result) {
        // Rethrows if $result carries a failure, so updateViews does not run after an error.
        CoroutineIntrinsics.throwOnFailure($result);
        EventStoreActivity activity = this.activity;
        activity.updateViews();
        return Unit.INSTANCE;
    }

    @Override
    public Continuation2<Unit> create(java.lang.Object value, Continuation2<?> completion) {
        return (Continuation2<Unit>) (Continuation2) new EventStoreRefreshJob(activity, (Continuation2) completion);
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        // Creates a new instance and runs it at once with Unit as the result. The scope argument
        // is only cast.
        return ((EventStoreRefreshJob) (Object) create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
