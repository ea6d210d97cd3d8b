/*
 * Adapts Google Mobile Ads banner events to an AdManager.AdCallback. Clicks, impressions and load
 * failures are forwarded, and a successful load hands over the AdView the listener was built with.
 * Open and close events only reach the base class.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final AdManager.AdCallback callback;

    public final AdView adView;

    public BannerAdListener(final RewardedAdCallback callback, final AdView adView) {
        this.callback = callback;
        this.adView = adView;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        callback.onClicked();
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
        // The callback gets the error's string form, not the LoadAdError object.
        callback.onFailed(loadAdError.toString());
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        callback.onImpression();
    }

    @Override
    public final void onAdLoaded() {
        // The AdView passed in is the one stored at construction.
        callback.onLoaded(adView);
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }
}
