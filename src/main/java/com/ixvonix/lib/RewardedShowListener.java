/*
 * MAX rewarded-ad listener installed by show. It forwards each SDK event to an optional
 * RewardedAdCallback, turning errors into their message text and rewards into an amount and a
 * label. On video completion it also calls the wrapper's onShowCompleted with the stored activity.
 * Every handler checks its SDK arguments for null first. When the callback is null, forwarding is
 * skipped, but the completion notice to the wrapper still happens.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.ixvonix.lib.RewardedAdCallbacks.RewardedAdCallback;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedShowListener implements MaxRewardedAdListener {
    /**
     * May be null; then every event is dropped except the completion notice to the wrapper.
     */
    public final RewardedAdCallback callback;
    public final AppLovinRewardedAdWrapper wrapper;
    public final Activity activity;

    public RewardedShowListener(Activity activity, RewardedAdCallback callback, AppLovinRewardedAdWrapper wrapper) {
        this.callback = callback;
        this.wrapper = wrapper;
        this.activity = activity;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        RewardedAdCallback rewardedAdCallback = this.callback;
        if (rewardedAdCallback != null) {
            rewardedAdCallback.onAdClicked();
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        RewardedAdCallback rewardedAdCallback = this.callback;
        if (rewardedAdCallback != null) {
            rewardedAdCallback.onAdDisplayed();
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(error, "error");
        RewardedAdCallback rewardedAdCallback = this.callback;
        if (rewardedAdCallback != null) {
            // Display failures and load failures both arrive as onAdFailed with only the message,
            // so the callback cannot tell them apart.
            rewardedAdCallback.onAdFailed(error.getMessage());
        }
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        RewardedAdCallback rewardedAdCallback = this.callback;
        if (rewardedAdCallback != null) {
            rewardedAdCallback.onAdHidden();
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(error, "error");
        RewardedAdCallback rewardedAdCallback = this.callback;
        if (rewardedAdCallback != null) {
            rewardedAdCallback.onAdFailed(error.getMessage());
        }
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        RewardedAdCallback rewardedAdCallback = this.callback;
        if (rewardedAdCallback != null) {
            rewardedAdCallback.onAdLoaded(ad);
        }
    }

    @Override
    public final void onRewardedVideoCompleted(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        RewardedAdCallback rewardedAdCallback = this.callback;
        if (rewardedAdCallback != null) {
            // Completion is also reported as onAdHidden, so a callback may receive onAdHidden both
            // here and from the hidden event.
            rewardedAdCallback.onAdHidden();
        }
        // Runs whether or not a callback exists, so the wrapper learns of completion even with no
        // callback.
        wrapper.onShowCompleted(activity);
    }

    @Override
    public final void onRewardedVideoStarted(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        RewardedAdCallback rewardedAdCallback = this.callback;
        if (rewardedAdCallback != null) {
            rewardedAdCallback.onAdStarted();
        }
    }

    @Override
    public final void onUserRewarded(MaxAd ad, MaxReward reward) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(reward, "reward");
        RewardedAdCallback rewardedAdCallback = this.callback;
        if (rewardedAdCallback != null) {
            int amount = reward.getAmount();
            String label = reward.getLabel();
            // A null label becomes an empty string, so amount 10 with no label gives onReward(10,
            // "").
            if (label == null) {
                label = "";
            }
            rewardedAdCallback.onReward(amount, label);
        }
    }
}
