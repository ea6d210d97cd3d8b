package com.ixvonix.lib;

import androidx.lifecycle.LifecycleOwnerKt;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Listener for one rewarded ad shown for one task. The rewarded flag ties onRewarded to the
 * onClosed that follows it.
 */
public final class AdLoadListener extends RewardedAdCallbacks.RewardedAdCallback {
    public final ConstellationsFragment fragment;
    public final PaintingTaskBrief brief;
    public boolean rewarded;

    public AdLoadListener(ConstellationsFragment constellationsFragment, PaintingTaskBrief paintingTaskBrief) {
        this.fragment = constellationsFragment;
        this.brief = paintingTaskBrief;
    }

    @Override
    public final void onClosed() {
        // The task is only opened once the ad that granted the reward is closed.
        if (this.rewarded) {
            // Cleared before opening, so a repeated close event opens the painting only once per
            // reward.
            this.rewarded = false;
            ConstellationsFragment constellationsFragment = this.fragment;
            PaintingTaskBrief paintingTaskBrief = this.brief;
            String str = ConstellationsFragment.TAG;
            constellationsFragment.openTaskPainting(paintingTaskBrief);
        }
    }

    @Override
    public final void onRewarded(int amount, String type) {
        this.rewarded = true;
        // Runs in the fragment's lifecycle scope on the main dispatcher, so the unlock is dropped
        // if the fragment's lifecycle ends first.
        CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), CoroutineDispatchers.main, new AdRewardCoroutine(this.fragment, this.brief, null), 2);
        AdHintTracker.track("ad_special_card");
    }
}
