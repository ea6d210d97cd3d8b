/*
 * Coroutine body that applies one lock state to the EventStoreActivity's primary and secondary
 * props views, skipping any that are null, then returns Unit. Unlike the hints job it has no
 * condition, and lockState comes from the caller, so it can lock or unlock. create copies the
 * activity and lockState into a new instance, and invoke builds one and runs it at once with Unit
 * as the result.
 */
package com.norsalix.art.activity;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.norsalix.art.view.EventStorePropsView;

@DebugMetadata(c = "com.norsalix.art.activity.EventStoreActivity$setupViews$12$1", f = "EventStoreActivity.kt", l = {}, m = "invokeSuspend")
public final class EventStorePropsLockJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final java.lang.Boolean lockState;
    public final EventStoreActivity activity;

    public EventStorePropsLockJob(final com.norsalix.art.activity.EventStoreActivity activity, final java.lang.Boolean lockState,
            Continuation<? super EventStorePropsLockJob> completion) {
        super(2, (Continuation) completion);
        // 参数初始化
        this.activity = activity;
        this.lockState = lockState;
    }

    @Override
    public java.lang.Object invokeSuspend(java.lang.Object $result) {
        // A failed resume rethrows here, so no view changes.
        ResultKt.throwOnFailure($result);
        EventStorePropsView view = activity.primaryPropsView;
        if (view != null) {
            java.lang.Boolean lockState = this.lockState;
            view.setLock(lockState);
        }
        EventStorePropsView view1 = activity.secondaryPropsView;
        if (view1 != null) {
            java.lang.Boolean lockState = this.lockState;
            view1.setLock(lockState);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Continuation<Unit> create(java.lang.Object value, Continuation<?> completion) {
        // The value argument is ignored. Only the captured activity and lockState carry over to
        // the new instance.
        return (Continuation<Unit>) (Continuation) new EventStorePropsLockJob(activity, lockState, (Continuation) completion);
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        return ((EventStorePropsLockJob) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
