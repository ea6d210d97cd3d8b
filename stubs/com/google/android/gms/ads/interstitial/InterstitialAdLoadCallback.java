// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (SDK not served): the app's load callback;
// InterstitialAd.load tells it no fill.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
