package com.ixvonix.lib;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.ixvonix.lib.AdManager.RewardedAdCallback;

/**
 * Only load success and load failure are acted on here. Display and reward events are handled by
 * RewardedShowListener, which show() installs.
 */
public final class RewardedLoadListener implements MaxRewardedAdListener {
    public final RewardedAdCallback callback;
    public final AppLovinRewardedAdWrapper wrapper;
    public final Activity activity;

    public RewardedLoadListener(Activity activity, RewardedAdCallback callback, AppLovinRewardedAdWrapper wrapper) {
        this.wrapper = wrapper;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(error, "error");
        // The failure goes to the wrapper together with the callback, and the wrapper decides what
        // to report.
        wrapper.notifyLoadFailed(activity, error.getMessage(), callback);
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        // The callback runs before wrapper.onAdReady(), so it sees the wrapper's state before the
        // ready update.
        RewardedAdCallback rewardedAdCallback = this.callback;
        if (rewardedAdCallback != null) {
            rewardedAdCallback.onAdLoaded(ad);
        }
        wrapper.onAdReady();
    }


    @Override
    public final void onAdClicked(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
    }

    @Override
    public final void onRewardedVideoCompleted(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
    }

    @Override
    public final void onRewardedVideoStarted(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
    }

    @Override
    public final void onUserRewarded(MaxAd ad, MaxReward reward) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(reward, "reward");
    }
}
