/*
 * Handles the two buttons of a HintDialog for PaintingTaskListActivity. Both buttons show a reward
 * notice, and the second also adds one hint reward.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TaskListHintCallback implements HintDialog.Listener {

    public final PaintingTaskListActivity activity;


    @Override
    public final void onFirstAction() {
        activity.showRewardNotify(1);
    }

    @Override
    public final void onSecondAction() {
        activity.showRewardNotify(2);

        // Until the activity marks hints ready, each reward is counted in pendingHintCount rather
        // than sent to the view model.
        if (!activity.hintReady) {
            activity.pendingHintCount++; return;
        }
        HintRewardViewModel hintRewardViewModel
                = activity.hintRewardViewModel;
        if (hintRewardViewModel != null) {
            hintRewardViewModel.addReward(1);
        } else {
            // Once hints are ready, hintRewardViewModel must be set; reading it while unset
            // throws.
            Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
            throw null;
        }
    }

    public TaskListHintCallback(PaintingTaskListActivity activity) {
        this.activity = activity;
    }
}
