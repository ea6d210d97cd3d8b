package com.ixvonix.lib;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Coroutine launched when the ad grants its reward. It unlocks the brief's task with the source
 * "ad".
 */
@DebugMetadata(c = "com.norsalix.art.activity.fragment.PrincessEventFragment$showAd$1$AdLoaded$1$AdReward$1", f = "PrincessEventFragment.kt", l = {}, m = "invokeSuspend")
public final class UnlockRewardCoroutine extends SuspendLambda implements Function2 {
    public final PrincessEventDialog fragment;
    public final PaintingTaskBrief brief;

    public UnlockRewardCoroutine(PrincessEventDialog fragment, PaintingTaskBrief brief, Continuation<? super UnlockRewardCoroutine> continuation) {
        super(2, ((Continuation)continuation));
        this.fragment = fragment;
        this.brief = brief;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UnlockRewardCoroutine(this.fragment, this.brief, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UnlockRewardCoroutine) (Object) this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any unlock happens.
        ResultKt.throwOnFailure(result);
        // The view model field is checked only for initialisation. If it is still unset, this
        // throws instead of unlocking.
        if(this.fragment.unlockTaskViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unlockTaskViewModel");
            throw null;
        }

        // The unlock is a static call that takes only the brief id, so the checked field itself is
        // never used.
        UnlockTaskViewModel.unlockTask(this.brief.getId(), "ad");
        return Unit.INSTANCE;
    }
}
