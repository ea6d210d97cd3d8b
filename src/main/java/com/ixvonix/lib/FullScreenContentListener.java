package com.ixvonix.lib;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * What a shown Google rewarded ad reports, handed on to the ad's callback. Once the ad is gone
 * (dismissed or failed to show) the loader no longer holds it.
 */
public final class FullScreenContentListener extends FullScreenContentCallback {
    public final Activity activity;
    public final RewardedAdCallbacks.RewardedAdCallback callback;
    public final RewardedAdLoader loader;

    public FullScreenContentListener(Activity activity, RewardedAdCallbacks.RewardedAdCallback callback, RewardedAdLoader loader) {
        this.activity = activity;
        this.callback = callback;
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (callback != null) {
            callback.onAdDisplayed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        loader.rewardedAd = null;
        if (callback != null) {
            callback.onAdFailed(error.getMessage());
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loader.rewardedAd = null;
        if (callback != null) {
            callback.onAdHidden();
        }
    }
}
