/*
 * Forwards every interstitial callback to the object that y0.a() returns, passing the event's
 * arguments through unchanged. This class adds no logic of its own.
 */
package com.ixvonix.lib;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

public final class IronSourceInterstitialListener extends IronSourceListenerBase {
    @Override
    public void onInterstitialAdReady() {
        com.ironsource.mediationsdk.y0.a().b();
    }

    @Override
    public void onInterstitialAdOpened(AdInfo adinfo) {
        com.ironsource.mediationsdk.y0.a().b(adinfo);
    }

    /**
     * The boolean argument is dropped; only the ad info is forwarded.
     */
    @Override
    public void onInterstitialAdClosed(AdInfo adinfo, boolean flag) {
        com.ironsource.mediationsdk.y0.a().d(adinfo);
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error, AdInfo adinfo) {
        com.ironsource.mediationsdk.y0.a().a(error, adinfo);
    }

    @Override
    public void onInterstitialAdRewarded(Placement placement, AdInfo adinfo) {
        com.ironsource.mediationsdk.y0.a().a(placement, adinfo);
    }

    @Override
    public void onInterstitialAdAvailability(boolean available, AdInfo adinfo) {
        com.ironsource.mediationsdk.y0.a().a(available, adinfo);
    }

    /**
     * No error details are passed on for a failed load, since this override receives none.
     */
    @Override
    public void onInterstitialAdLoadFailed() {
        // Same one-letter method name as the show-succeeded forward, but this is the overload
        // without arguments.
        com.ironsource.mediationsdk.y0.a().c();
    }

    @Override
    public void onInterstitialAdClicked(Placement placement, AdInfo adinfo) {
        com.ironsource.mediationsdk.y0.a().b(placement, adinfo);
    }

    @Override
    public void onInterstitialAdShowSucceeded(AdInfo adinfo) {
        com.ironsource.mediationsdk.y0.a().c(adinfo);
    }
}
