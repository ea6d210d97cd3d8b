/*
 * Runnable that asks the held InterstitialScarAd to load through its b method and, once the
 * listener's onAdLoaded fires, stores that same loader object in the store's ads under the key's
 * id.
 */
package com.ixvonix.lib;

public final class AdLoadTask implements Runnable {

    public final AdStore store;

    public final InterstitialScarAd loader;

    public final AdKey key;

    public AdLoadTask(AdStore adStore, InterstitialScarAd interstitialScarAd, AdKey adKey) {
        this.store = adStore;
        this.loader = interstitialScarAd;
        this.key = adKey;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Nothing is stored until onAdLoaded is called, so if the load never reports success, the
        // store is left unchanged.
        this.loader.b(new AdLoadedListener() {
            @Override // com.ixvonix.lib.AdLoadedListener
            public final void onAdLoaded() {
                AdLoadTask adLoadTask = AdLoadTask.this;
                AdStore adStore = adLoadTask.store;
                AdKey adKey = adLoadTask.key;
                adStore.ads.put(adKey.id, adLoadTask.loader);
            }
        });
    }
}
