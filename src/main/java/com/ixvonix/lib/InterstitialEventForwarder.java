/*
 * Listener for interstitial SDK events that relays each one to an optional callback and keeps
 * InterstitialAdCache.cache in step for one placement id. A load stores the ad under that id;
 * close, display error, load failure and expiry remove it; click, impression and open leave the
 * cache untouched.
 */
package com.ixvonix.lib;

import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialEventForwarder implements EventListener {
    public final String placementId;
    /**
     * May be null; every handler checks it, so a forwarder without a callback still maintains the
     * cache.
     */
    public final AdManager.AdCallback2 callback;

    public InterstitialEventForwarder(InterstitialLoadListener listener, String str) {
        this.placementId = str;
        this.callback = listener;
    }

    @Override // com.smaato.sdk.interstitial.EventListener
    public final void onAdClicked(InterstitialAd interstitialAd) {
        // Each handler first rejects a null SDK argument with a Kotlin null check, before touching
        // the callback or the cache.
        Intrinsics.checkNotNullParameter(interstitialAd, "p0");
        AdManager.AdCallback2 adCallback2 = this.callback;
        if (adCallback2 != null) {
            adCallback2.onClicked();
        }
    }

    @Override // com.smaato.sdk.interstitial.EventListener
    public final void onAdClosed(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "p0");
        AdManager.AdCallback2 adCallback2 = this.callback;
        if (adCallback2 != null) {
            adCallback2.onClosed();
        }
        // Removal follows the callback, so onClosed still runs while the ad is cached under this
        // placement.
        InterstitialAdCache.cache.remove(this.placementId);
    }

    @Override // com.smaato.sdk.interstitial.EventListener
    public final void onAdError(InterstitialAd interstitialAd, InterstitialError interstitialError) {
        Intrinsics.checkNotNullParameter(interstitialAd, "p0");
        Intrinsics.checkNotNullParameter(interstitialError, "p1");
        AdManager.AdCallback2 adCallback2 = this.callback;
        if (adCallback2 != null) {
            adCallback2.onError(interstitialError.toString());
        }
        InterstitialAdCache.cache.remove(this.placementId);
    }

    @Override // com.smaato.sdk.interstitial.EventListener
    public final void onAdFailedToLoad(InterstitialRequestError interstitialRequestError) {
        Intrinsics.checkNotNullParameter(interstitialRequestError, "p0");
        AdManager.AdCallback2 adCallback2 = this.callback;
        if (adCallback2 != null) {
            // The request error is reported as the string form of its nested interstitial error,
            // the same form onAdError passes.
            adCallback2.onError(interstitialRequestError.getInterstitialError().toString());
        }
        InterstitialAdCache.cache.remove(this.placementId);
    }

    @Override // com.smaato.sdk.interstitial.EventListener
    public final void onAdImpression(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "p0");
        AdManager.AdCallback2 adCallback2 = this.callback;
        if (adCallback2 != null) {
            adCallback2.onImpression();
        }
    }

    @Override // com.smaato.sdk.interstitial.EventListener
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "p0");
        // The ad is cached before onLoaded runs, so the callback can already find it by placement
        // id.
        InterstitialAdCache.cache.put(this.placementId, interstitialAd);
        AdManager.AdCallback2 adCallback2 = this.callback;
        if (adCallback2 != null) {
            adCallback2.onLoaded(interstitialAd);
        }
    }

    @Override // com.smaato.sdk.interstitial.EventListener
    public final void onAdOpened(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "p0");
        AdManager.AdCallback2 adCallback2 = this.callback;
        if (adCallback2 != null) {
            adCallback2.onOpened();
        }
    }

    @Override // com.smaato.sdk.interstitial.EventListener
    public final void onAdTTLExpired(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "p0");
        AdManager.AdCallback2 adCallback2 = this.callback;
        if (adCallback2 != null) {
            // Expiry reaches the callback as an error with a fixed message rather than as a
            // separate event, and the stale ad is then dropped from the cache.
            adCallback2.onError("Ad expired");
        }
        InterstitialAdCache.cache.remove(this.placementId);
    }
}
