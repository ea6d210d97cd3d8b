/*
 * Unlocks a painting task once a rewarded ad has granted its reward, as a suspend lambda started
 * on the main dispatcher from AdLoadListener.onRewarded. invoke calls create to bind a fresh
 * instance to the given continuation, then runs invokeSuspend, which unlocks the brief's task by
 * id with the source "ad".
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.norsalix.art.model.PaintingTaskBrief;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.ConstellationsFragment$showAd$1$AdLoaded$1$AdReward$1", f = "ConstellationsFragment.kt", l = {}, m = "invokeSuspend")
public final class AdRewardCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConstellationsFragment fragment;
    public final PaintingTaskBrief brief;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdRewardCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows any failure passed in as the resume value before the unlock runs.
        kotlin.ResultKt.throwOnFailure(obj);
        UnlockTaskViewModel.unlockTask(this.brief.getId(), "ad");
        return Unit.INSTANCE;
    }

    public AdRewardCoroutine(ConstellationsFragment constellationsFragment, PaintingTaskBrief paintingTaskBrief, Continuation<? super AdRewardCoroutine> continuation) {
        // Arity 2 matches the Function2 shape of (scope, continuation).
        super(2, (Continuation) continuation);
        this.fragment = constellationsFragment;
        this.brief = paintingTaskBrief;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch needs its own instance bound to the new continuation; fragment and brief
        // carry over unchanged.
        return (Continuation<Unit>) (Continuation) new AdRewardCoroutine(this.fragment, this.brief, (Continuation) continuation);
    }
}
