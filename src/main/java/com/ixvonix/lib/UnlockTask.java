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
    public final void onRewarded() {
        ModuleEventColorNextActivity.unlockTarget(this.activity, this.target);
        ReflectionUtils.logAdEvent(this.activity, "unlock", false, 12);
        AdHintTracker adHintTracker = AdHintTracker.INSTANCE;
        ModuleEventColorNextActivity moduleEventColorNextActivity = this.activity;
        // The result is discarded. The call only throws NullPointerException when activity is
        // null.
        moduleEventColorNextActivity.getClass();
        adHintTracker.getClass();
        AdHintTracker.track(ModuleEventColorNextActivity.getUnlockSource());
        // This runs after unlockTarget, so the target is already unlocked when it opens.
        this.activity.openTarget(this.target);
    }
}
