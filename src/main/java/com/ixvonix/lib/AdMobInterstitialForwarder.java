/*
 * Relays the ad SDK's full-screen lifecycle events to a mediation interstitial listener and names
 * the stored adapter as the source of each event. Showing the ad maps to onAdOpened and dismissing
 * it maps to onAdClosed. Any other full-screen callback keeps the base class's behavior and is not
 * forwarded.
 */
package com.ixvonix.lib;

import androidx.annotation.VisibleForTesting;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

@VisibleForTesting
public final class AdMobInterstitialForwarder extends FullScreenContentCallback {
    @VisibleForTesting
    public final AbstractAdViewAdapter adapter;
    @VisibleForTesting
    public final MediationInterstitialListener listener;

    public AdMobInterstitialForwarder(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = mediationInterstitialListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.listener.onAdClosed(this.adapter);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.listener.onAdOpened(this.adapter);
    }
}
