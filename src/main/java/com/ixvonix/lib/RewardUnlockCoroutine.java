/*
 * Coroutine body that unlocks a puzzle event task with the source "ad" after a rewarded ad;
 * RewardAdListener launches it in activity mode. invoke builds a fresh instance through create and
 * runs invokeSuspend with Unit. The body finishes in a single step without suspending.
 */
package com.ixvonix.lib;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.model.PaintingTaskBrief;

@DebugMetadata(c = "com.norsalix.art.activity.PuzzleEventActivity$showAd$1$AdLoaded$1$AdReward$1", f = "PuzzleEventActivity.kt", l = {}, m = "invokeSuspend")
public final class RewardUnlockCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PuzzleEventActivity activity;
    public final PaintingTaskBrief brief;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invoke gets a new instance bound to the given continuation, so launches share no
        // state.
        return ((RewardUnlockCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure.
        kotlin.ResultKt.throwOnFailure(result);
        // Only checks that the activity's view model is initialized; the unlock itself goes
        // through the static UnlockTaskViewModel.unlockTask.
        if (this.activity.unlockTaskViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unlockTaskViewModel");
            throw null;
        }
        UnlockTaskViewModel.unlockTask(this.brief.getId(), "ad");
        return Unit.INSTANCE;
    }

    public RewardUnlockCoroutine(PuzzleEventActivity puzzleEventActivity, PaintingTaskBrief taskBrief, Continuation<? super RewardUnlockCoroutine> continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, (Continuation) continuation);
        this.activity = puzzleEventActivity;
        this.brief = taskBrief;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies activity and brief into the new instance.
        return (Continuation<Unit>) (Continuation) new RewardUnlockCoroutine(this.activity, this.brief, (Continuation) continuation);
    }
}
