/*
 * Loads and caches one Google Mobile Ads rewarded ad for the ad unit held by RewardedAdBase. load
 * returns the cached ad at once if there is one, and fails if the unit id is blank. Otherwise it
 * requests a new ad, storing it on success and clearing it on failure; its callback may be null.
 * loadWithListener always starts a fresh request and passes results to RewardedLoadListener, which
 * shows the ad on arrival instead of caching it.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdLoader extends RewardedAdBase {
    /**
     * A non-null value means an ad is loaded, which is all isLoaded checks. Load success sets it;
     * clear, reload and failed requests reset it.
     */
    public RewardedAd rewardedAd;

    public RewardedAdLoader(String adUnitId) {
        super(adUnitId);
    }

    @Override // com.ixvonix.lib.RewardedAdBase
    public void load(Activity activity, final RewardedAdCallbacks.RewardedAdCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A cached ad is handed back without a new request, so several load calls can receive the
        // same ad object.
        if (isLoaded()) {
            if (callback != null) {
                callback.onLoaded(this.rewardedAd);
            }
        } else if (StringUtils.isBlank(this.adUnitId)) {
            if (callback != null) {
                callback.onLoadFailed("ad id is blank");
            }
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
            // The request is asynchronous. If load is called again before it answers, a second
            // request starts, and whichever answers last decides the cached value.
            RewardedAd.load(activity, this.adUnitId, adRequest, new RewardedAdLoadCallback() {
                @Override // com.google.android.gms.ads.AdLoadCallback
                public final void onAdFailedToLoad(LoadAdError adError) {
                    Intrinsics.checkNotNullParameter(adError, "adError");
                    Log.d("d6", "onAdFailedToLoad " + RewardedAdLoader.this.adUnitId + ' ' + adError);
                    RewardedAdLoader.this.rewardedAd = null;
                    RewardedAdCallbacks.RewardedAdCallback rewardedAdCallback = callback;
                    if (rewardedAdCallback != null) {
                        rewardedAdCallback.onLoadFailed(adError.getMessage());
                    }
                }

                @Override // com.google.android.gms.ads.AdLoadCallback
                public final void onAdLoaded(RewardedAd ad) {
                    Intrinsics.checkNotNullParameter(ad, "ad");
                    Log.d("d6", "Ad was loaded.");
                    RewardedAdLoader.this.rewardedAd = ad;
                    RewardedAdCallbacks.RewardedAdCallback rewardedAdCallback = callback;
                    if (rewardedAdCallback != null) {
                        rewardedAdCallback.onLoaded(ad);
                    }
                }
            });
        }
    }

    @Override // com.ixvonix.lib.RewardedAdBase
    public void loadWithListener(Activity activity, RewardedAdCallbacks.RewardedAdCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AdRequest adRequest = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
        // Skips load's cached-ad and blank-id checks. A success is shown rather than stored, so
        // isLoaded does not change, but a failure still clears the cached ad through the listener.
        RewardedAd.load(activity, this.adUnitId, adRequest, new RewardedLoadListener(activity, callback, this));
    }

    @Override // com.ixvonix.lib.RewardedAdBase
    public void reload(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Clearing first makes isLoaded false, so load issues a new request instead of returning
        // the old ad.
        clear();
        load(activity, null);
    }

    @Override // com.ixvonix.lib.RewardedAdBase
    public void clear() {
        super.clear();
        this.rewardedAd = null;
    }

    @Override // com.ixvonix.lib.RewardedAdBase
    public boolean isLoaded() {
        return this.rewardedAd != null;
    }
}
