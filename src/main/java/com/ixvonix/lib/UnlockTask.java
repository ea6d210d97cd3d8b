package com.ixvonix.lib;

import com.norsalix.art.activity.ModuleEventColorNextActivity;

/**
 * A rewarded-ad callback that unlocks the target, logs and tracks the unlock, then opens the
 * target.
 */
public final class UnlockTask extends RewardedAdCallbacks.RewardedAdCallback {

    public final ModuleEventColorNextActivity activity;
    public final String target;

    public UnlockTask(ModuleEventColorNextActivity activity, String target) {
        this.activity = activity;
        this.target = target;
    }

    @Override // com.ixvonix.lib.RewardedAdCallbacks.RewardedAdCallback
    public final void onRewarded(int amount, String type) {
        UnlockTaskViewModel.unlockTask(this.target, "ad");
        Analytics.Tracker.reportRewardShow("unlock");
        AdHintTracker adHintTracker = AdHintTracker.INSTANCE;
        ModuleEventColorNextActivity moduleEventColorNextActivity = this.activity;
        // The result is discarded. The call only throws NullPointerException when activity is
        // null.
        moduleEventColorNextActivity.getClass();
        adHintTracker.getClass();
        // The module pages' ad placement.
        AdHintTracker.track("ad_theme");
        // This runs after the unlock, so the target is already unlocked when it opens.
        this.activity.openTarget(this.target);
    }
}
