package com.norsalix.art.activity;

import com.ixvonix.lib.Continuation2;
import com.ixvonix.lib.CoroutineIntrinsics;
import com.ixvonix.lib.CoroutineMetadata;
import com.ixvonix.lib.CoroutineScope;
import com.ixvonix.lib.Function2;
import com.ixvonix.lib.SuspendLambda;
import com.ixvonix.lib.Unit;
import com.norsalix.art.view.EventStorePropsView;

/**
 * Coroutine body that applies the same lock state to both props views of the event store.
 */
@CoroutineMetadata(c = "com.norsalix.art.activity.EventStoreActivity$setupViews$12$1", f = "EventStoreActivity.kt", l = {}, m = "invokeSuspend")
public final class EventStorePropsLockJob extends SuspendLambda implements Function2 {
    // Boxed Boolean passed unchanged to setLock on each view.
    public final java.lang.Boolean lockState;
    public final EventStoreActivity activity;

    public EventStorePropsLockJob(final com.norsalix.art.activity.EventStoreActivity activity, final java.lang.Boolean lockState,
            Continuation2<? super EventStorePropsLockJob> completion) {
        super(2, (Continuation2) completion);
        // 参数初始化
        this.activity = activity;
        this.lockState = lockState;
    }

    @Override
    public java.lang.Object invokeSuspend(java.lang.Object $result) {
        CoroutineIntrinsics.throwOnFailure($result);
        EventStorePropsView view = activity.primaryPropsView;
        // Either view may be null and is then skipped, while the other is still updated.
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
    public Continuation2<Unit> create(java.lang.Object value, Continuation2<?> completion) {
        // Builds a new instance that carries the same activity and lockState.
        return (Continuation2<Unit>) (Continuation2) new EventStorePropsLockJob(activity, lockState, (Continuation2) completion);
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        // Creates a new instance and runs it at once with Unit as the result.
        return ((EventStorePropsLockJob) (Object) create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
