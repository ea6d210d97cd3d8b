/*
 * Receives the outcome of an app-open ad request. A loaded ad is wrapped with its load time and
 * stored in the manager's loadedAds under the request key, and the optional callback is then told
 * of the ad. A failure passes only its message to that callback.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.norsalix.art.ad.AppOpenManager;
import kotlin.jvm.internal.Intrinsics;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;
    public final String key;
    public final AdManager.AdCallback2 callback;

    public AppOpenLoadCallback(AppOpenManager appOpenManager, String key, AdManager.AdCallback2 adCallback2) {
        this.manager = appOpenManager;
        this.key = key;
        this.callback = adCallback2;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        super.onAdFailedToLoad(loadAdError);
        AdManager.AdCallback2 adCallback2 = this.callback;
        if (adCallback2 != null) {
            // Nothing is stored on failure, so any ad already held under this key stays in place.
            adCallback2.onAdFailed(loadAdError.getMessage());
        }
    }
    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(AppOpenAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        super.onAdLoaded(ad);
        AppOpenAdHolder value = new AppOpenAdHolder(ad, LogUtils.now());
        AppOpenManager appOpenManager = this.manager;
        // The ad is stored before the callback runs, so the callback already finds it in
        // loadedAds. An earlier ad under the same key is replaced.
        appOpenManager.loadedAds.put(this.key, value);
        AdManager.AdCallback2 adCallback2 = this.callback;
        if (adCallback2 != null) {
            adCallback2.onAdLoaded(ad);
        }
    }
}
