/*
 * Rewarded-ad source built on an AppLovin MAX rewarded ad created for a given activity. load
 * reuses an ad that is ready and bound to the same activity. Otherwise it creates one, installs a
 * load listener and the shared revenue listener, stores it and calls reloadAd, which resets the
 * base state and then calls loadAd. show installs a show listener before displaying, so
 * display-phase events reach the callback passed to show.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.ixvonix.lib.RewardedAdCallbacks.RewardedAdCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AppLovinRewardedAdWrapper extends RewardedAdBase {
    /**
     * Null until the first load with a non-blank unit id; while null, show and reloadAd do nothing
     * and isLoaded is false.
     */
    public MaxRewardedAd rewardedAd;

    public AppLovinRewardedAdWrapper(String adUnitId) {
        super(adUnitId);
    }

    @Override
    public final void load(Activity activity, RewardedAdCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A ready ad is reused only for the same activity; a ready ad bound to another activity
        // falls through and is replaced.
        if (isLoaded()) {
            MaxRewardedAd rewardedAd = this.rewardedAd;
            Object loadedActivity = rewardedAd != null ? rewardedAd.getActivity() : null;
            if (Intrinsics.areEqual(loadedActivity, activity)) {
                if (callback != null) {
                    callback.onAdLoaded(this.rewardedAd);
                }
                return;
            }
        }
        // A blank unit id reports failure before any SDK call and leaves any previous ad in the
        // field.
        if (StringUtils.isBlank(adUnitId)) {
            if (callback != null) {
                callback.onAdFailed("ad id is blank");
            }
            return;
        }
        MaxRewardedAd adReporter = MaxRewardedAd.getInstance(adUnitId, activity);
        adReporter.setListener(new RewardedLoadListener(activity, callback, this));
        adReporter.setRevenueListener(RevenueListeners.get());
        // Stored before reloadAd, because reloadAd reads this field to call loadAd.
        this.rewardedAd = adReporter;
        reloadAd(activity);
    }

    @Override
    public final void show(Activity activity, RewardedAdCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        MaxRewardedAd it = this.rewardedAd;
        if (it != null) {
            it.setListener(new RewardedShowListener(activity, callback, this));
            it.showAd();
            // onAdShown runs as soon as showAd returns, not when the SDK later reports the
            // display.
            onAdShown();
        }
    }

    @Override
    public final void reloadAd(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        resetState();
        MaxRewardedAd it = this.rewardedAd;
        if (it != null) {
            it.loadAd();
        }
    }

    @Override
    public final boolean isLoaded() {
        MaxRewardedAd rewardedAd = this.rewardedAd;
        return rewardedAd != null && rewardedAd.isReady();
    }
}
