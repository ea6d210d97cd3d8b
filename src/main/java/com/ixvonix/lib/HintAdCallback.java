package com.ixvonix.lib;

import com.norsalix.art.activity.DiamondRewardFinishActivity;

/**
 * The reward of a watched "hint" ad. On the diamond finish screen it grants the multiplied reward
 * the ad button offers (triple diamonds, double hints); in the premium hint store it grants a hint.
 */
public final class HintAdCallback extends AdManager.AdCallback {
    public final Object host;
    public boolean rewarded;

    public HintAdCallback(Object host) {
        this.host = host;
    }

    @Override
    public void onRewarded(int amount, String type) {
        rewarded = true;
    }

    @Override
    public void onClosed() {
        if (host instanceof DiamondRewardFinishActivity) {
            DiamondRewardFinishActivity activity = (DiamondRewardFinishActivity) host;
            DiamondRewardFinishActivity.Companion.hideLoadingAd(activity);
            if (rewarded) {
                int multiplier = DiamondRewardFinishActivity.Companion.getRewardType() == 0 ? 3 : 2;
                activity.finishWithReward(activity.getRewardAmount() * multiplier);
            }
        } else if (rewarded) {
            HintsManager.addHints(1);
        }
    }
}
