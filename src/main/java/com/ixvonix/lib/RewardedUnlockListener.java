package com.ixvonix.lib;

/**
 * The lucky box's "watch an ad to spin" reward: a watched ad spins the wheel once it closes.
 */
public final class RewardedUnlockListener extends AdManager.AdCallback {
    public final LuckyBoxDialogFragment dialog;
    public final ResultHolder rewarded;

    public RewardedUnlockListener(LuckyBoxDialogFragment dialog, ResultHolder rewarded) {
        this.dialog = dialog;
        this.rewarded = rewarded;
    }

    @Override
    public void onRewarded(int amount, String type) {
        rewarded.value = true;
    }

    @Override
    public void onFailed(String message) {
        dialog.setLoadingVisible(false);
    }

    @Override
    public void onClosed() {
        dialog.setLoadingVisible(false);
        if (rewarded.value && dialog.isAdded()) {
            dialog.spinWheel();
        }
    }
}
