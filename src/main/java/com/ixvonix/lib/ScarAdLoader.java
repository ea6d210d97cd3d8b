/*
 * Declares three loaders, one each for banner, rewarded and interstitial ads. Each takes a
 * Context, ad info, and a handler of the matching type.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public interface ScarAdLoader {
    /**
     * The banner load also receives a RelativeLayout and two ints.
     */
    void loadBanner(Context context, RelativeLayout relativeLayout, ScarAdInfo adInfo, int i, int i2, ScarBannerAdHandler scarBannerAdHandler);

    void loadRewardedAd(Context context, ScarAdInfo adInfo, ScarRewardedAdHandler scarRewardedAdHandler);

    void loadInterstitialAd(Context context, ScarAdInfo adInfo, ScarInterstitialAdHandler scarInterstitialAdHandler);
}
