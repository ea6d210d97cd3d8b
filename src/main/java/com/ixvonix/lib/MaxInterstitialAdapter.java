/*
 * Loads and shows one interstitial ad for a single ad id, keeping the current ad object in a field
 * shared by load, show, loadAd and isLoaded. load reuses a ready ad only when it was built for the
 * same activity; otherwise it builds a fresh ad with load and revenue listeners and starts loading
 * it. show swaps in a show listener before displaying, so display, click and close events reach
 * that call's callback. A bid request can run before loading, and its outcome is attached to the
 * ad either way.
 */
package com.ixvonix.lib;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.ads.MaxInterstitialAd;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

/**
 * Max interstitial adapter implementation.
 */
public final class MaxInterstitialAdapter extends BaseAdAdapter {

    /**
     * Null until load first builds an ad, and replaced each time load has to build a new one.
     */
    public MaxInterstitialAd interstitialAd;

    public MaxInterstitialAdapter(@NonNull final String adId) {
        super(adId, true, true);
    }

    @Override
    public void load(@NonNull final Activity activity, @Nullable final AdManager.AdCallback callback) {
        onLoadRequested();
        final MaxInterstitialAd currentAd = interstitialAd;
        final boolean isLoaded = isLoaded();
        // The SDK ad is constructed with one activity, so a ready ad from another activity is
        // rebuilt rather than reused.
        if (isLoaded && currentAd != null && Objects.equals(currentAd.getActivity(), activity)) {
            if (callback != null) {
                callback.onLoaded(interstitialAd);
            }
        } else if (StringUtils.isBlank(adId)) {
            if (callback != null) {
                callback.onFailed("ad id is blank");
            }
        } else {
            final MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adId, activity);
            interstitialAd.setListener(new MaxLoadListener(activity, callback, this));
            interstitialAd.setRevenueListener(RevenueListeners.get());
            this.interstitialAd = interstitialAd;
            final DTBAdRequest request = new DTBAdRequest();
            final String slotId = "";
            // With an empty slot id the bid request is skipped and the new ad loads directly.
            if (slotId.length() == 0) {
                loadAd(activity);
            } else {
                request.setSizes(new DTBAdSize.DTBInterstitialAdSize(slotId));
                request.loadAd(new DTBAdCallback() {
                    @Override
                    public void onFailure(@NotNull final AdError adError) {
                        // Reads the field rather than a local, so the bid outcome attaches to
                        // whichever ad is current when the reply arrives.
                        final MaxInterstitialAd interstitialAd = MaxInterstitialAdapter.this.interstitialAd;
                        if (interstitialAd != null) {
                            interstitialAd.setLocalExtraParameter("amazon_ad_error", adError);
                        }
                        // A failed bid still continues to the normal load, so it never blocks the
                        // ad.
                        loadAd(activity);
                    }

                    @Override
                    public void onSuccess(@NotNull final DTBAdResponse dtbAdResponse) {
                        final MaxInterstitialAd interstitialAd = MaxInterstitialAdapter.this.interstitialAd;
                        if (interstitialAd != null) {
                            interstitialAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                        }
                        loadAd(activity);
                    }
                });
            }
        }
    }

    @Override
    public void show(@NonNull final Activity activity, @Nullable final AdManager.AdCallback callback) {
        final MaxInterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            // Replaces the load listener so display events reach this call's callback; with no ad
            // built, show does nothing and records no request.
            interstitialAd.setListener(new MaxShowListener(activity, callback, this));
            interstitialAd.showAd();
            onShowRequested();
        }
    }

    @Override
    public void loadAd(@NonNull final Activity activity) {
        // Starts loading the ad that load built; with no ad yet it only records the request.
        onLoadRequested();
        final MaxInterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    @Override
    public boolean isLoaded() {
        final MaxInterstitialAd interstitialAd = this.interstitialAd;
        // Loaded only when an ad exists and the SDK reports it ready, so a null field counts as
        // not loaded.
        return interstitialAd != null && interstitialAd.isReady();
    }
}
