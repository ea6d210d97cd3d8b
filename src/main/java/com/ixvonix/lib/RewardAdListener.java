package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.model.PaintingTaskBrief;

public final class RewardAdListener extends AdLoader.AdCallback2 {
    public final PuzzleEventActivity activity;
    public final PaintingTaskBrief brief;
    public boolean rewarded;

    /**
     * The task opens only if a reward was earned before the ad closed. The loading view is hidden
     * either way.
     */
    @Override
    public final void onAdClosed() {
        if (this.rewarded) {
            PuzzleEventActivity puzzleEventActivity = this.activity;
            PaintingTaskBrief brief = this.brief;
            int i = PuzzleEventActivity.STATIC_FLAGS;
            puzzleEventActivity.openTask(brief);
        }
        View view = this.activity.loadingView;
        if (view == null) {
            Intrinsics.n("loadingView");
            throw null;
        }
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onRewardEarned(int i, String reward) {
        // The unlock runs in the activity's lifecycle scope on a background dispatcher. It is
        // launched asynchronously, so openTask() may run before the unlock completes.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), DispatcherProvider2.background, new RewardUnlockCoroutine(this.activity, this.brief, null), 2);
        this.rewarded = true;
    }

    public RewardAdListener(PuzzleEventActivity puzzleEventActivity, PaintingTaskBrief taskBrief) {
        this.activity = puzzleEventActivity;
        this.brief = taskBrief;
    }
}
