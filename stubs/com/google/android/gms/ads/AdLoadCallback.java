// Stand-in for Google Mobile Ads' AdLoadCallback (SDK not served): the SDK's callbacks, which do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(AdT ad) {
    }
}
