/*
 * Handles the rewarded-ad events of a task unlock in one of two modes, fixed by the constructor:
 * either fragment or activity is non-null. A reward starts a background coroutine that unlocks the
 * task and sets a flag. Closing the ad then reads that flag to finish the flow and hides the
 * loading indicator. The unlock is acted on at close only if onRewarded came first.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rewarded-ad callback of a task unlock, for the puzzle event screen or the princess event dialog,
 * whichever it is made with.
 */
public final class RewardAdListener extends AdManager.AdCallback2 {
    public final PuzzleEventActivity activity;
    public final PaintingTaskBrief brief;
    /**
     * Activity mode only. It is set on reward and never cleared in this class.
     */
    public boolean rewarded;
    /**
     * Fragment mode only. It is set on reward and cleared on close, so onTaskUnlocked runs at most
     * once for each reward.
     */
    public boolean rewardPending;
    public final PrincessEventFragment fragment;

    @Override
    public final void onAdClosed() {
        if (this.fragment != null) {
            if (this.rewardPending) {
                this.rewardPending = false;
                this.fragment.onTaskUnlocked(this.brief.getId());
            }
            this.fragment.hideLoading();
            return;
        }
        if (this.rewarded) {
            PuzzleEventActivity puzzleEventActivity = this.activity;
            PaintingTaskBrief brief = this.brief;
            // The unlock itself was started in onRewarded, and the task opens only once the ad
            // closes.
            puzzleEventActivity.openTask(brief);
        }
        // loadingView must already be set; otherwise this throws
        // UninitializedPropertyAccessException.
        View view = this.activity.loadingView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onRewarded(int i, String reward) {
        if (this.fragment != null) {
            this.rewardPending = true;
            UnlockRewardCoroutine unlockTask = new UnlockRewardCoroutine(this.fragment, this.brief, null);
            // Runs the unlock on the fragment's lifecycle scope with the background dispatcher, so
            // it is cancelled along with that lifecycle.
            CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), CoroutineDispatchers.background, unlockTask, 2);
            AdHintTracker.track("ad_special_card");
            return;
        }
        // Activity mode follows the same pattern, with RewardUnlockCoroutine on the activity's
        // lifecycle scope.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), CoroutineDispatchers.background, new RewardUnlockCoroutine(this.activity, this.brief, null), 2);
        this.rewarded = true;
    }

    public RewardAdListener(PuzzleEventActivity puzzleEventActivity, PaintingTaskBrief taskBrief) {
        this.activity = puzzleEventActivity;
        this.brief = taskBrief;
        this.fragment = null;
    }

    public RewardAdListener(PrincessEventFragment fragment, PaintingTaskBrief brief) {
        super();
        this.fragment = fragment;
        this.brief = brief;
        this.activity = null;
    }
}
