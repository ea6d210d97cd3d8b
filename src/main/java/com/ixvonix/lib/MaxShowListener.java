/*
 * Forwards the SDK's events during display of an interstitial to the caller's callback, which may
 * be null; in that case every event except hide is dropped. Click, display, hide, load and both
 * failure kinds map one to one onto callback methods, with failures given as the error's full
 * string rather than only its message. Load events are still forwarded because this listener
 * replaces the load listener on the same ad object. On hide the adapter is also told the ad
 * closed.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import org.jetbrains.annotations.NotNull;

public final class MaxShowListener implements MaxAdListener {

    public final AdManager.AdCallback callback;
    public final MaxInterstitialAdapter adapter;
    public final Activity activity;

    public MaxShowListener(final Activity activity, final AdManager.AdCallback callback, final MaxInterstitialAdapter adapter) {
        this.callback = callback;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onAdClicked(@NotNull final MaxAd maxAd) {
        final AdManager.AdCallback callback = this.callback;
        if (callback != null) {
            callback.onClicked();
        }
    }

    @Override
    public void onAdDisplayFailed(@NotNull final MaxAd maxAd, @NotNull final MaxError error) {
        final AdManager.AdCallback callback = this.callback;
        if (callback != null) {
            callback.onFailed(error.toString());
        }
    }

    @Override
    public void onAdDisplayed(@NotNull final MaxAd maxAd) {
        final AdManager.AdCallback callback = this.callback;
        if (callback != null) {
            callback.onShown();
        }
    }

    @Override
    public void onAdHidden(@NotNull final MaxAd maxAd) {
        final AdManager.AdCallback callback = this.callback;
        if (callback != null) {
            callback.onClosed();
        }
        // Runs even without a callback so the adapter always learns of the close; it follows
        // onClosed, so the caller hears of it first.
        adapter.onAdClosed(activity);
    }

    @Override
    public void onAdLoadFailed(@NotNull final String adUnitId, @NotNull final MaxError error) {
        final AdManager.AdCallback callback = this.callback;
        if (callback != null) {
            callback.onFailed(error.toString());
        }
    }

    @Override
    public void onAdLoaded(@NotNull final MaxAd maxAd) {
        final AdManager.AdCallback callback = this.callback;
        if (callback != null) {
            callback.onLoaded(maxAd);
        }
    }
}
