/*
 * Wraps an ad callback and forwards each event to it when the delegate is non-null. It also
 * records one frequency event per show config, at a point that depends on the ad format.
 * Non-rewarded formats record it in b(), which first forwards and then also calls g(1, null) on
 * the delegate. Rewarded formats record it in g(), after the delegate has run.
 */
package com.ixvonix.lib;

public final class AdCallbackWrapper extends AdManager.AdCallback2 {
    /**
     * May be null; forwarding is then skipped, but the frequency step in b() or g() still runs.
     */
    public final AdManager.AdCallback2 delegate;
    /**
     * Only its type is read here: being a RewardedAdBase moves the frequency step from b() to g().
     */
    public final BaseAd adFormat;
    public final AdController2 adConfig;

    public AdCallbackWrapper(AdManager.AdCallback2 callback, BaseAd format, AdController2 controller) {
        this.delegate = callback;
        this.adFormat = format;
        this.adConfig = controller;
    }

    @Override
    public final void a() {
        AdManager.AdCallback2 callback = this.delegate;
        if (callback != null) {
            callback.a();
        }
    }

    @Override
    public final void b() {
        AdManager.AdCallback2 callback = this.delegate;
        if (callback != null) {
            callback.b();
        }
        if (!(this.adFormat instanceof RewardedAdBase)) {
            AdManager.AdCallback2 current = this.delegate;
            if (current != null) {
                // This calls the delegate directly, not this wrapper's g(), so a non-rewarded ad
                // never records the frequency event twice.
                current.g(1, (String) null);
            }
            AdShowConfig optConfig = this.adConfig.c;
            // The key is the text AdSystemShowFrequency followed by optConfig.b; when optConfig.b
            // is null there is no key, so nothing is recorded.
            String frequencyKey = optConfig.b != null ? StringBuilders.n("AdSystemShowFrequency").append(optConfig.b).toString() : null;
            if (frequencyKey != null) {
                AdSystemCallback adTaskSet = AdController4.executingTaskSet;
                if (adTaskSet != null) {
                    adTaskSet.b(0, frequencyKey);
                }
            }
        }
    }

    @Override
    public final void c(String str) {
        AdManager.AdCallback2 callback = this.delegate;
        if (callback != null) {
            callback.c(str);
        }
    }

    @Override
    public final void d() {
        AdManager.AdCallback2 callback = this.delegate;
        if (callback != null) {
            callback.d();
        }
    }

    @Override
    public final void e(Object obj) {
        AdManager.AdCallback2 callback = this.delegate;
        if (callback != null) {
            callback.e(obj);
        }
    }

    @Override
    public final void f() {
        AdManager.AdCallback2 callback = this.delegate;
        if (callback != null) {
            callback.f();
        }
    }

    @Override
    public final void g(int i, String str) {
        AdManager.AdCallback2 callback = this.delegate;
        if (callback != null) {
            callback.g(i, str);
        }
        // For rewarded formats this is the only place the event is recorded, whatever i and str
        // are.
        if (this.adFormat instanceof RewardedAdBase) {
            AdShowConfig optConfig = this.adConfig.c;
            String frequencyKey = optConfig.b != null ? StringBuilders.n("AdSystemShowFrequency").append(optConfig.b).toString() : null;
            if (frequencyKey != null) {
                AdSystemCallback adTaskSet = AdController4.executingTaskSet;
                if (adTaskSet != null) {
                    adTaskSet.b(0, frequencyKey);
                }
            }
        }
    }

    @Override
    public final void h() {
        AdManager.AdCallback2 callback = this.delegate;
        if (callback != null) {
            callback.h();
        }
    }
}
