/*
 * Listener for a shown rewarded ad that unlocks a painting task when the reward arrives and opens
 * the task once the ad closes. onRewarded launches AdRewardTask and sets a flag that onClosed
 * reads. The task therefore starts only if the reward came before the close. Loading is hidden on
 * every close.
 */
package com.ixvonix.lib;

import androidx.lifecycle.LifecycleOwnerKt;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.PaintingTaskBrief;

public final class UnlockAdListener extends RewardedAdCallbacks.RewardedAdCallback {
    /**
     * Set only by onRewarded, and never reset; it stays false if the ad closes without a reward.
     */
    public boolean adRewarded;
    public final CardEventActivity activity;
    public final PaintingTaskBrief brief;

    public UnlockAdListener(CardEventActivity cardEventActivity, PaintingTaskBrief paintingTaskBrief) {
        this.activity = cardEventActivity;
        this.brief = paintingTaskBrief;
    }

    @Override
    public final void onRewarded(int amount, String type) {
        // The coroutine runs on the activity's lifecycle scope with the main dispatcher, so it is
        // tied to the activity's lifetime.
        CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), CoroutineDispatchers.main, new AdRewardTask(this.activity, this.brief, null), 2);
        this.adRewarded = true;
        AdHintTracker.track("ad_special_card");
    }

    @Override
    public final void onClosed() {
        if (this.adRewarded) {
            CardEventActivity cardEventActivity = this.activity;
            PaintingTaskBrief brief = this.brief;
            // The task opens only after the ad is dismissed, not at the moment the reward is
            // granted.
            cardEventActivity.startTask(brief);
        }
        this.activity.hideLoading();
    }
}
