/*
 * Receives the SDK's events while an interstitial loads and passes on only the load outcome. A
 * failure goes to the adapter's onLoadFailed with the activity, the error message and the
 * callback. A success hands the loaded ad to the callback if one was given. Click, display and
 * hide events are ignored here because show installs a separate listener first.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import org.jetbrains.annotations.NotNull;

public final class MaxLoadListener implements MaxAdListener {

    public final MaxInterstitialAdapter adapter;
    public final Activity activity;
    public final AdManager.AdCallback callback;

    public MaxLoadListener(final Activity activity, final AdManager.AdCallback callback, final MaxInterstitialAdapter adapter) {
        this.adapter = adapter;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAdLoadFailed(@NotNull final String adUnitId, @NotNull final MaxError error) {
        // Goes through the adapter even when the callback is null, so the adapter sees every load
        // error.
        adapter.onLoadFailed(activity, error.getMessage(), callback);
    }

    @Override
    public void onAdLoaded(@NotNull final MaxAd maxAd) {
        final AdManager.AdCallback callback = this.callback;
        if (callback != null) {
            callback.onLoaded(maxAd);
        }
    }

    @Override
    public void onAdClicked(@NotNull final MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayFailed(@NotNull final MaxAd maxAd, @NotNull final MaxError error) {
    }

    @Override
    public void onAdDisplayed(@NotNull final MaxAd maxAd) {
    }

    @Override
    public void onAdHidden(@NotNull final MaxAd maxAd) {
    }
}
