// Stand-in for Google Mobile Ads' AdListener (SDK not served): the SDK's callbacks, which do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
