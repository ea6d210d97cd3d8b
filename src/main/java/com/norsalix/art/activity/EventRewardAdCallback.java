/*
 * Unlocks an event card after a rewarded ad. onRewarded sets the shared ResultHolder to true,
 * tells the listener and tracks the hint key. onAdClosed clears the activity's loading state and
 * unlocks the card only if that flag is set, so the unlock on close depends on onRewarded having
 * run first.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AdHintTracker;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.ResultHolder;

public final class EventRewardAdCallback extends AdManager.AdCallback2 {
    public final ModuleEventDetailActivity activity;
    public final String tag;
    public final ModuleEventDetailActivity.UnlockListener listener;
    public final ResultHolder rewardState;

    public EventRewardAdCallback(ModuleEventDetailActivity moduleEventDetailActivity, ResultHolder resultHolder, String str, ModuleEventDetailActivity.UnlockListener unlockListener) {
        this.activity = moduleEventDetailActivity;
        this.rewardState = resultHolder;
        this.tag = str;
        this.listener = unlockListener;
    }

    @Override
    public final void onAdClosed() {
        ModuleEventDetailActivity.setLoading(this.activity, false);
        if (this.rewardState.value) {
            this.activity.unlockCard(this.tag);
        }
    }

    @Override
    public final void onRewarded(int rewardAmount, String rewardType) {
        // The flag is read later in onAdClosed, so setting it here is what lets the close unlock
        // the card.
        this.rewardState.value = true;
        this.listener.onUnlock(this.tag, false);
        AdHintTracker.track("ad_special_card");
    }
}
