package com.ixvonix.lib;

import androidx.lifecycle.LifecycleOwnerKt;

import com.norsalix.art.model.PaintingTaskBrief;

public final class RewardAdListener extends AdManager.AdCallback2 {
    /**
     * Set when the reward is granted and cleared when the ad closes, so onTaskUnlocked runs at
     * most once per reward.
     */
    public boolean rewardPending;
    public final PrincessEventDialog fragment;
    public final PaintingTaskBrief brief;

    public RewardAdListener(PrincessEventDialog fragment, PaintingTaskBrief brief) {
        super();
        this.fragment = fragment;
        this.brief = brief;
    }

    @Override  // com.ixvonix.lib.AdManager$AdCallback2
    public final void onAdClosed() {
        // The dialog learns of the unlock only after the ad closes. Closing without a reward just
        // ends the ad flow.
        if(this.rewardPending) {
            this.rewardPending = false;
            this.fragment.onTaskUnlocked(this.brief);
        }

        this.fragment.onAdFinished();
    }

    @Override  // com.ixvonix.lib.AdManager$AdCallback2
    public final void onRewarded(int amount, String type) {
        this.rewardPending = true;
        UnlockRewardCoroutine unlockTask = new UnlockRewardCoroutine(this.fragment, this.brief, null);
        // Runs off the main thread in the fragment's lifecycle scope, so the unlock is cancelled
        // if that lifecycle is destroyed first.
        CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), DispatcherProvider2.background, unlockTask, 2);
        AdHintTracker.Companion.getClass();
        AdHintTracker.track("ad_special_card");
    }
}
