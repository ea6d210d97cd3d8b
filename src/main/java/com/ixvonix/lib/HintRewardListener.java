/*
 * Connects the watch-ad dialog's callbacks to a hint store activity. Each ad method branches first
 * on the boolean argument and then on whether the "hint" placement is enabled in AdLoader. It then
 * picks either AdLoader with the shared hint ad locations or AdController4's rewarded "hint"
 * video. Watch-ad clicks reach the host activity with tag cast to MerchandiseReward, so tag must
 * be of that type by then. The dialog's other actions are empty or answer false.
 */
package com.ixvonix.lib;

public final class HintRewardListener implements WatchAdDialog.RewardCallback {
    public final HintStoreBaseActivity hostActivity;
    public final Object tag;

    public HintRewardListener(HintStoreBaseActivity hostActivity, Object tag) {
        this.hostActivity = hostActivity;
        this.tag = tag;
    }

    @Override
    public void onOpenTask() {

    }

    @Override
    public void onStoreClick() {

    }

    @Override
    public boolean isAdReady(boolean key) {
        if (key) {
            HintStoreBaseActivity activity = hostActivity;
            boolean rewardedAd = AdLoader.isEnabled("hint");
            if (rewardedAd) {
                return AdLoader.canShowAd(activity, HintStoreBaseActivity.adLocations);
            } else {
                return false;
            }
        } else {
            HintStoreBaseActivity activity = hostActivity;
            boolean rewardedAd = AdLoader.isEnabled("hint");
            if (rewardedAd) {
                return AdController4.isRewardedReady("hint");
            } else {
                return AdLoader.canShowAd(activity, HintStoreBaseActivity.adLocations);
            }
        }
    }

    @Override
    public void preloadAd(boolean key) {
        HintStoreBaseActivity activity;
        if (key) {
            activity = hostActivity;
            boolean rewardedAd = AdLoader.isEnabled("hint");
            if (rewardedAd) {
                String placementId = "hint";
                AdLoader.loadAd(activity, placementId, HintStoreBaseActivity.adLocations, true);
            }
        } else {
            activity = hostActivity;
            boolean rewardedAd = AdLoader.isEnabled("hint");
            if (rewardedAd) {
                String placementId = "hint";
                AdController4.loadRewardedAd(activity, placementId);
            } else {
                String placementId = "hint";
                AdLoader.loadAd(activity, placementId, HintStoreBaseActivity.adLocations, true);
            }
        }
    }

    @Override
    public void onWatchAdClick(boolean key) {
        HintStoreBaseActivity activity = hostActivity;

        if (key) {
            boolean rewardedAd = AdLoader.isEnabled("hint");
            if (rewardedAd) {
                activity.showHintAd((MerchandiseReward) tag);
            }
        } else {
            boolean rewardedAd = AdLoader.isEnabled("hint");
            if (rewardedAd) {
                activity.showHintRewardVideo((MerchandiseReward) tag);
            } else {
                activity.showHintAd((MerchandiseReward) tag);
            }
        }
    }

    @Override
    public void onUnlockAllClick() {

    }


    @Override
    public void onUnlockSuccess() {

    }

    /**
     * Hints are not bought with an ad ticket or diamonds here, so this never succeeds.
     */
    @Override
    public boolean onUseTicketClick() {
        return false;
    }

    @Override
    public boolean consumeDiamond() {
        return false;
    }
}
