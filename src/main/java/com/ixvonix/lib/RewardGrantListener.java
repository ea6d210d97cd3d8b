/*
 * Grants the video reward when the ad closes, but only if onRewarded fired earlier for the same
 * showing.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.ConstellationInfo;

public final class RewardGrantListener extends AdManager.AdCallback2 {
    public boolean rewarded;
    public final ConstellationsEventVideoDialog dialog;

    public RewardGrantListener(ConstellationsEventVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onRewarded(int i, String str) {
        this.rewarded = true;
    }

    @Override
    public final void onAdClosed() {
        // Clearing the flag first stops a later close without a new reward from adding 300 stars
        // again. The reward listener and the dismissal also run only on this path.
        if (this.rewarded) {
            this.rewarded = false;
            ConstellationInfo.Companion.getConstellationInfo().addStar(300);
            ConstellationsEventVideoDialog.RewardListener rewardListener = this.dialog.rewardListener;
            if (rewardListener != null) {
                rewardListener.onReward();
            }
            this.dialog.dismissAllowingStateLoss();
        }
    }
}
