/*
 * Completes a Vungle banner request for VungleBannerAdapter once the Vungle SDK initializer
 * reports back. The constructor captures the request's context, placement id, both size forms, ad
 * markup and watermark. On success, it builds the adapter's RelativeLayout container and BannerAd,
 * makes the adapter the ad listener and starts loading. On error, it logs the AdError and reports
 * it through the adapter's callback.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.ads.mediation.vungle.VungleInitializer;
import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAdSize;

public final class VungleBannerListener implements VungleInitializer.VungleInitializationListener {

    public final Context context;
    public final String placementId;
    public final AdSize adSize;
    public final BannerAdSize bannerSize;
    public final String adMarkup;
    public final String watermark;
    public final VungleBannerAdapter owner;

    @Override
    public final void onInitializeError(AdError adError) {
        Log.w(VungleMediationAdapter.TAG, adError.toString());
        this.owner.callback.onFailure(adError);
    }

    @Override
    public final void onInitializeSuccess() {
        VungleBannerAdapter owner = this.owner;
        owner.adLayout = new RelativeLayout(context);
        int heightInPixels = adSize.getHeightInPixels(context);
        // A non-positive pixel height falls back to the Vungle banner size's height times screen
        // density; a height of 50 at density 2.0 gives 100 px. The width always comes from adSize.
        if (heightInPixels <= 0) {
            float density = context.getResources().getDisplayMetrics().density;
            heightInPixels = Math.round(bannerSize.getHeight() * density);
        }
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(adSize.getWidthInPixels(context), heightInPixels);
        owner.adLayout.setLayoutParams(params);
        owner.bannerAd = new BannerAd(context, placementId, bannerSize);
        // The adapter is attached as listener before load, so load results reach it.
        owner.bannerAd.setAdListener(owner);
        // The watermark is set on the ad config only when it is non-empty, and always before load.
        if (!TextUtils.isEmpty(watermark)) {
            owner.bannerAd.getAdConfig().setWatermark(watermark);
        }
        owner.bannerAd.load(adMarkup);
    }

    public VungleBannerListener(
            VungleBannerAdapter vungleBannerAdapter,
            Context context,
            String str,
            AdSize adSize, BannerAdSize bannerAdSize,
            String str2,
            String str3
    ) {
        this.owner = vungleBannerAdapter;
        this.context = context;
        this.placementId = str;
        this.adSize = adSize;
        this.bannerSize = bannerAdSize;
        this.adMarkup = str2;
        this.watermark = str3;
    }
}
