/*
 * Locks the four props offer views of the event store activity from inside a coroutine. When
 * launched, the body reads each view field off the shared activity and sets it locked, and it
 * never suspends.
 */
package com.norsalix.art.activity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.norsalix.art.view.EventStorePropsView;

@DebugMetadata(c = "com.norsalix.art.activity.EventStoreActivity$setupViews$8$1$1", f = "EventStoreActivity.kt", l = {}, m = "invokeSuspend")
public final class EventStoreLockCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventStoreActivity activity;

    public EventStoreLockCoroutine(EventStoreActivity eventStoreActivity, Continuation<? super EventStoreLockCoroutine> completion) {
        // The arity 2 matches invoke, which takes a scope and a continuation.
        super(2, (Continuation) completion);
        this.activity = eventStoreActivity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each launch gets a fresh instance bound to the same activity, and the value argument is
        // ignored.
        return (Continuation<Unit>) (Continuation) new EventStoreLockCoroutine(this.activity, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a new instance and runs its body at once, with Unit as the resumed result.
        return ((EventStoreLockCoroutine) (Object) create((CoroutineScope) scope, (Continuation<? super Unit>) (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it before any view is
        // touched.
        ResultKt.throwOnFailure(result);
        // Locks every props offer in the store.
        EventStorePropsView props2000 = this.activity.props2000View;
        // Each view field may be null, and a null one is skipped without affecting the others.
        if (props2000 != null) {
            props2000.setLock(true);
        }
        EventStorePropsView props5000 = this.activity.props5000View;
        if (props5000 != null) {
            props5000.setLock(true);
        }
        EventStorePropsView props50000 = this.activity.props50000View;
        if (props50000 != null) {
            props50000.setLock(true);
        }
        EventStorePropsView propsUnlimited = this.activity.propsUnlimitedView;
        if (propsUnlimited != null) {
            propsUnlimited.setLock(true);
        }
        // The body has no suspension points, so it completes in one step and returns Unit.
        return Unit.INSTANCE;
    }
}
