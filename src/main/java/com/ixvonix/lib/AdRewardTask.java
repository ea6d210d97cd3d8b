/*
 * Coroutine body that unlocks one painting task after a rewarded ad pays out. It captures the
 * card-event activity and the task brief. create copies both into a fresh instance bound to a new
 * continuation. invoke calls create and then invokeSuspend, which does all its work in one step
 * and never suspends.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.PaintingTaskBrief;

@DebugMetadata(c = "com.norsalix.art.activity.CardEventActivity$showUnlockAd$1$AdLoaded$1$AdReward$1", f = "CardEventActivity.kt", l = {}, m = "invokeSuspend")
public final class AdRewardTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CardEventActivity activity;
    public final PaintingTaskBrief brief;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdRewardTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure result, this rethrows it, so the unlock
        // never runs after a failure.
        ResultKt.throwOnFailure(obj);
        // The activity's view model is a late-initialised property, so an unset one raises an
        // uninitialised-property exception instead of going on.
        if (this.activity.unlockTaskViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unlockTaskViewModel");
            throw null;
        }
        // Unlocks the task by the brief's id and passes the string "ad" with the call.
        UnlockTaskViewModel.unlockTask(this.brief.getId(), "ad");
        return Unit.INSTANCE;
    }

    public AdRewardTask(CardEventActivity cardEventActivity, PaintingTaskBrief paintingTaskBrief, Continuation<? super AdRewardTask> continuation) {
        // An arity of 2 matches Function2: the coroutine scope and the continuation.
        super(2, (Continuation) continuation);
        this.activity = cardEventActivity;
        this.brief = paintingTaskBrief;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AdRewardTask(this.activity, this.brief, (Continuation) continuation);
    }
}
