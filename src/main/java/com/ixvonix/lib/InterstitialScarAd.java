/*
 * Loads and shows a Google Mobile Ads interstitial for the Unity SCAR bridge. loadAd starts a load
 * whose callback belongs to the listener wrapper built in the constructor. showAd shows whatever
 * the ad field holds, or reports an ad-not-loaded error through the shared error handler while it
 * is still null.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class InterstitialScarAd extends ScarAdBase<InterstitialAd> implements ShowableAd {
    public InterstitialScarAd(Context context, QueryInfo queryInfo, ScarAdMetadata adMetadata, AdsErrorHandler errorHandler, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        super(context, adMetadata, queryInfo, errorHandler);
        // Must be set before loadAd runs, because loadAd passes this wrapper's loadCallback to the
        // load call.
        this.adListener = new InterstitialAdListenerWrapper(scarInterstitialAdHandler, this);
    }

    @Override
    public final void loadAd(AdRequest adRequest) {
        InterstitialAd.load(this.context, this.adMetadata.adUnitId, adRequest, ((InterstitialAdListenerWrapper) this.adListener).loadCallback);
    }

    @Override
    public final void showAd(Activity activity) {
        Object ad = this.ad;
        if (ad != null) {
            ((InterstitialAd) ad).show(activity);
        } else {
            // A showAd call that comes before the ad field is filled ends here instead of showing
            // anything.
            this.errorHandler.handleError(ScarErrors.adNotLoaded(this.adMetadata));
        }
    }
}
