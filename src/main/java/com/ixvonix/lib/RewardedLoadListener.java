/*
 * The two constructors choose the role. The Google one fills loader and callback, and the MAX one
 * fills wrapper and maxCallback; the unused pair stays null. The Google failure callback
 * dereferences loader, and both MAX load callbacks dereference wrapper. An instance must therefore
 * receive only the callbacks that match its constructor, or a NullPointerException follows.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Load callback that shows the ad as soon as it arrives instead of caching it. Made with a
 * RewardedAdLoader it serves Google's rewarded ads; made with an AppLovinRewardedAdWrapper it serves
 * MAX rewarded ads, where only load success and load failure are acted on here (display and reward
 * events are handled by RewardedShowListener, which show() installs).
 */
public final class RewardedLoadListener extends RewardedAdLoadCallback implements MaxRewardedAdListener {
    /**
     * Both constructors set activity; each other field is set by only one constructor and is null
     * otherwise.
     */
    public final Activity activity;
    public final RewardedAdCallbacks.RewardedAdCallback callback;
    public final RewardedAdLoader loader;
    public final RewardedAdCallbacks.RewardedAdCallback maxCallback;
    public final AppLovinRewardedAdWrapper wrapper;

    public RewardedLoadListener(Activity activity, RewardedAdCallbacks.RewardedAdCallback callback, RewardedAdLoader rewardedAdLoader) {
        this.loader = rewardedAdLoader;
        this.callback = callback;
        this.activity = activity;
        this.maxCallback = null;
        this.wrapper = null;
    }

    public RewardedLoadListener(Activity activity, RewardedAdCallbacks.RewardedAdCallback callback, AppLovinRewardedAdWrapper wrapper) {
        this.wrapper = wrapper;
        this.activity = activity;
        this.maxCallback = callback;
        this.callback = null;
        this.loader = null;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "adError");
        // Reads loader.adUnitId, so only an instance built with a loader can take this call.
        Log.d("d6", "onAdFailedToLoad " + this.loader.adUnitId + ' ' + loadAdError);
        RewardedAdLoader rewardedAdLoader = this.loader;
        // Drops any ad cached on the loader, so isLoaded on that loader is false after this
        // failure.
        rewardedAdLoader.rewardedAd = null;
        RewardedAdCallbacks.RewardedAdCallback rewardedAdCallback = this.callback;
        if (rewardedAdCallback != null) {
            rewardedAdCallback.onLoadFailed(loadAdError.getMessage());
        }
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public void onAdLoaded(RewardedAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.d("d6", "Ad was loaded.");
        // Both listeners are attached before show, so events from this display reach them. The ad
        // is never stored on the loader. The callback, which may be null, is passed on to the
        // full-screen and reward listeners.
        ad.setFullScreenContentCallback(new FullScreenContentListener(this.activity, this.callback, this.loader));
        ad.setOnPaidEventListener(new PaidEventListener());
        ad.show(this.activity, new SwipeRefreshListener(this.callback, 18));
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(error, "error");
        // The wrapper reports the failure and is given the activity, the error message and the MAX
        // callback.
        wrapper.notifyLoadFailed(activity, error.getMessage(), maxCallback);
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        RewardedAdCallbacks.RewardedAdCallback rewardedAdCallback = this.maxCallback;
        // The callback runs before the wrapper's onAdReady. A null callback is skipped, but the
        // wrapper is still notified.
        if (rewardedAdCallback != null) {
            rewardedAdCallback.onAdLoaded(ad);
        }
        wrapper.onAdReady();
    }


    /**
     * Display, click and reward events are not acted on here; these methods only check that their
     * arguments are non-null.
     */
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
