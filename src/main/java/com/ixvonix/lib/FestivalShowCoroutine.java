/*
 * Coroutine body that shows the festival entrance view once. If the view may be shown and is not
 * already showing, it marks it showing, makes it visible, runs its onShow hook and reports an
 * analytics event. create builds a fresh instance bound to the same view for each launch, and
 * invoke runs that instance's body directly, since the body never suspends.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.content.Context;

import com.norsalix.art.view.FestivalEntranceView;

@DebugMetadata(
        c = "com.norsalix.art.view.FestivalEntranceView$show$1",
        f = "FestivalEntranceView.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FestivalShowCoroutine extends SuspendLambda implements Function2 {

    public final FestivalEntranceView view;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FestivalShowCoroutine(view, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FestivalShowCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value carries a failure, as a coroutine body must before going
        // on.
        ResultUtils.throwOnFailure(result);
        // The isShowing check keeps a second launch from repeating onShow and the analytics event.
        if (view.canShow) {
            if (!view.isShowing) {
                view.setShowing(true);
                // 0 is View.VISIBLE.
                view.setVisibility(0);
                view.onShow();
                Context appContext = Analytics.appContext;
                Analytics.Tracker.reportSimpleEvent("CheckinEvent_FAB_onCreate");
            }
        }
        return Unit.INSTANCE;
    }

    public FestivalShowCoroutine(FestivalEntranceView view, Continuation<? super FestivalShowCoroutine> completion) {
        // Arity 2 matches the scope and completion arguments taken by invoke.
        super(2, (Continuation) completion);
        this.view = view;
    }
}
