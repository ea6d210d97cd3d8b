package com.ixvonix.lib;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Load callback that shows the ad as soon as it arrives instead of caching it.
 */
public final class RewardedLoadListener extends RewardedAdLoadCallback {
    public final Activity activity;
    public final RewardedAdCallbacks.RewardedAdCallback callback;
    public final RewardedAdLoader loader;

    public RewardedLoadListener(Activity activity, RewardedAdCallbacks.RewardedAdCallback callback, RewardedAdLoader rewardedAdLoader) {
        this.loader = rewardedAdLoader;
        this.callback = callback;
        this.activity = activity;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        pu1.f(loadAdError, "adError");
        Log.d("d6", "onAdFailedToLoad " + this.loader.adUnitId + ' ' + loadAdError);
        RewardedAdLoader rewardedAdLoader = this.loader;
        // A failure still clears the loader's cached ad, the same as RewardedAdLoader.load().
        rewardedAdLoader.rewardedAd = null;
        RewardedAdCallbacks.RewardedAdCallback rewardedAdCallback = this.callback;
        if (rewardedAdCallback != null) {
            rewardedAdCallback.onLoadFailed(loadAdError.getMessage());
        }
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public void onAdLoaded(RewardedAd ad) {
        pu1.f(ad, "ad");
        Log.d("d6", "Ad was loaded.");
        ad.setFullScreenContentCallback(new FullScreenContentListener(this.activity, this.callback, this.loader));
        ad.setOnPaidEventListener(new PaidEventListener());
        ad.show(this.activity, new SwipeRefreshListener(this.callback, 18));
    }
}
