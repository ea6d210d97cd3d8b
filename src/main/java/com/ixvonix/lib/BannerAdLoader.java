/*
 * Loads a sized banner ad into a given layout container. The constructor creates the AdView and a
 * ScarAdListener that links the Unity handler to this loader. load() then attaches the view,
 * configures it, and starts the request.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

public final class BannerAdLoader extends AdLoaderBase<AdView> {
    public RelativeLayout myContainer;
    public int adWidth;
    public int adHeight;
    public AdView myAdView;

    public BannerAdLoader(Context context, RelativeLayout container, AdSlot slot, AdConfig config, int width, int height,
            AdCallbackInfo info, ScarBannerAdHandler handler) {
        super(context, config, slot, info);
        this.myContainer = container;
        this.adWidth = width;
        this.adHeight = height;
        this.myAdView = new AdView(this.context);
        this.adCallback = new ScarAdListener(handler, this);
    }

    @Override
    public final void load(AdRequest adRequest) {
        // Either reference missing makes load a silent no-op, so the ad request is dropped without
        // any listener callback.
        if (myContainer == null) return;
        if (myAdView == null) return;
        // Call load once per loader: a second call would add the same AdView again, and Android
        // rejects adding a view that already has a parent.
        myContainer.addView(myAdView);
        myAdView.setAdSize(new AdSize(adWidth, adHeight));
        myAdView.setAdUnitId(config.adUnitId);
        // The cast relies on the constructor having set adCallback to a ScarAdListener.
        myAdView.setAdListener(((ScarAdListener) adCallback).adListener);
        myAdView.loadAd(adRequest);
    }
}
