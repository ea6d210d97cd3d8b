package com.ixvonix.lib;

/**
 * Loads one ad on run. Nothing is cached if the ad never reports that it loaded.
 */
public final class AdCacheLoader implements Runnable {
    public final AdCache cache;
    public final LoadableAd ad;
    public final AdPlacement placement;

    public AdCacheLoader(AdCache cache, LoadableAd ad, AdPlacement placement) {
        this.cache = cache;
        this.ad = ad;
        this.placement = placement;
    }

    public final void run() {
        // Once loaded, the ad is stored in the cache under its placement key.
        this.ad.load(new AdLoadedListener() {
            public final void onAdLoaded() {
                cache.ads.put(placement.key, ad);
            }
        });
    }
}
