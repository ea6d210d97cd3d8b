/*
 * Unlocks one painting task when subscribed. It first checks that the activity's unlock view model
 * has been set. It then calls the static UnlockTaskViewModel.unlockTask with the task id and
 * unlock method, and finally completes the emitter.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockTaskCallback implements CompletableOnSubscribe {
    public final SearchActivity activity;
    public final PaintingTaskBrief task;
    public final String unlockBy;

    public UnlockTaskCallback(SearchActivity searchActivity, PaintingTaskBrief taskBrief, String unlockMethod) {
        this.activity = searchActivity;
        this.task = taskBrief;
        this.unlockBy = unlockMethod;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        SearchActivity host = this.activity;
        PaintingTaskBrief taskBrief = this.task;
        String unlockMethod = this.unlockBy;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(taskBrief, "$task");
        Intrinsics.checkNotNullParameter(unlockMethod, "$unlockBy");
        UnlockTaskViewModel viewModel = host.unlockTaskViewModel;

        // If the view model is unset, an uninitialized-property exception is thrown. RxJava
        // delivers it as an error, so the task is neither unlocked nor completed.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unlockTaskViewModel");
            throw null;
        } else {
            UnlockTaskViewModel.unlockTask(taskBrief.getId(), unlockMethod);
            // Completion is signalled only after unlockTask returns. An exception from unlockTask
            // becomes an error signal instead.
            emitter.onComplete();
        }
    }
}
