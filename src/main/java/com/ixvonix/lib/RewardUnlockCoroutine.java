package com.ixvonix.lib;

import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.model.PaintingTaskBrief;

@DebugMetadata(c = "com.norsalix.art.activity.PuzzleEventActivity$showAd$1$AdLoaded$1$AdReward$1", f = "PuzzleEventActivity.kt", l = {}, m = "invokeSuspend")
public final class RewardUnlockCoroutine extends SuspendLambda implements Function2 {
    public final PuzzleEventActivity activity;
    public final PaintingTaskBrief brief;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invoke builds a new instance through create() and runs it with Unit as the resume
        // value.
        return ((RewardUnlockCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result delivered on resume is raised before the unlock.
        ResultUtils.throwOnFailure(result);
        // Only requires that the view model has been set. unlockTask itself is called statically.
        if (this.activity.unlockTaskViewModel == null) {
            Intrinsics.n("unlockTaskViewModel");
            throw null;
        }
        UnlockTaskViewModel.unlockTask(this.brief.getId(), "ad");
        return Unit.a;
    }

    public RewardUnlockCoroutine(PuzzleEventActivity puzzleEventActivity, PaintingTaskBrief taskBrief, Continuation2<? super RewardUnlockCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.activity = puzzleEventActivity;
        this.brief = taskBrief;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        // The continuation-scope argument is ignored. The copy keeps the same activity and brief.
        return (Continuation2<Unit>) (Continuation2) new RewardUnlockCoroutine(this.activity, this.brief, (Continuation2) continuation);
    }
}
