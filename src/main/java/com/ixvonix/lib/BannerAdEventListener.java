/*
 * Adapts VAST video view events to a unified banner ad callback. Shows, show failures and clicks
 * are forwarded, while completion, finish and orientation requests are ignored.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.iab.vast.activity.VastView;

import io.bidmachine.unified.UnifiedBannerAdCallback;
import io.bidmachine.utils.IabUtils;

public final class BannerAdEventListener implements VastEventListener {

    private final UnifiedBannerAdCallback callback;

    public BannerAdEventListener(@NonNull UnifiedBannerAdCallback unifiedBannerAdCallback) {
        this.callback = unifiedBannerAdCallback;
    }

    /**
     * The click is always reported first. With a URL, UrlOpener opens it and the runnable marks
     * the click handled; without one, the IabClickCallback is told the click was canceled.
     */
    public final void onClick(@NonNull VastView vastView, @NonNull VastAd2 vastAd2, @NonNull IabClickCallback iabClickCallback, @Nullable String url) {
        this.callback.onAdClicked();
        if (url != null) {
            UrlOpener.open(vastView.getContext(), url, new Runnable() {
                public final void run() {
                    iabClickCallback.onClickHandled();
                }
            });
        } else {
            iabClickCallback.onClickCanceled();
        }
    }

    public final void onComplete(@NonNull VastView vastView, @NonNull VastAd2 vastAd2) {
    }

    public final void onFinish(@NonNull VastView vastView, @NonNull VastAd2 vastAd2, boolean finished) {
    }

    public final void onOrientationRequested(@NonNull VastView vastView, @NonNull VastAd2 vastAd2, int orientation) {
    }

    public final void onShowFailed(@NonNull VastView vastView, @Nullable VastAd2 vastAd2, @NonNull IabError iabError) {
        // IabUtils.mapError turns the IAB error into the error type the banner callback expects.
        this.callback.onAdShowFailed(IabUtils.mapError(iabError));
    }

    public final void onShown(@NonNull VastView vastView, @NonNull VastAd2 vastAd2) {
        this.callback.onAdShown();
    }
}
