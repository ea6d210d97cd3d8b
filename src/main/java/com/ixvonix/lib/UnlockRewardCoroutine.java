/*
 * Background unlock step started when a rewarded ad grants its reward. create rebuilds a fresh
 * instance of the same kind for each run. The fragment pair wins when set, and otherwise the
 * activity pair is used. invoke creates that instance and runs it at once, so no instance's state
 * is reused between runs.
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Records the task as unlocked with source "ad", for an activity (by task id) or for the princess
 * event dialog (by its brief), whichever it is made with. There are no suspension points, so one
 * invokeSuspend call runs to completion.
 */
@DebugMetadata(c = "com.norsalix.art.activity.fragment.PrincessEventUnlockDialogFragment$showAd$1$AdLoaded$1$AdReward$1", f = "PrincessEventUnlockDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class UnlockRewardCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Exactly one pair is set, depending on the constructor: activity with taskId, or fragment
    // with brief. The other pair is null.
    public final FragmentActivity activity;
    public final String taskId;
    public final PrincessEventFragment fragment;
    public final PaintingTaskBrief brief;

    public UnlockRewardCoroutine(FragmentActivity activity, String taskId, Continuation<? super UnlockRewardCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.taskId = taskId;
        this.fragment = null;
        this.brief = null;
    }

    public UnlockRewardCoroutine(PrincessEventFragment fragment, PaintingTaskBrief brief, Continuation<? super UnlockRewardCoroutine> continuation) {
        super(2, ((Continuation)continuation));
        this.fragment = fragment;
        this.brief = brief;
        this.activity = null;
        this.taskId = null;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Instances from the activity constructor have a null fragment and take the activity path.
        if (this.fragment != null) {
            return (Continuation<Unit>) (Continuation) new UnlockRewardCoroutine(this.fragment, this.brief, (Continuation) continuation);
        }
        return (Continuation<Unit>) (Continuation) new UnlockRewardCoroutine(this.activity, this.taskId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UnlockRewardCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        if (this.fragment != null) {
            // The fragment path needs unlockTaskViewModel to be set, or it throws before any
            // unlock is recorded.
            if (this.fragment.unlockTaskViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("unlockTaskViewModel");
                throw null;
            }
            // The unlock is a static call that takes only the brief id.
            UnlockTaskViewModel.unlockTask(this.brief.getId(), "ad");
            return Unit.INSTANCE;
        }
        // ViewModelProvider returns the activity's existing UnlockTaskViewModel, or creates one
        // scoped to that activity.
        UnlockTaskViewModel unlockTaskViewModel = new ViewModelProvider(this.activity).get(UnlockTaskViewModel.class);
        String str = this.taskId;
        unlockTaskViewModel.getClass();
        UnlockTaskViewModel.unlockTask(str, "ad");
        return Unit.INSTANCE;
    }
}
