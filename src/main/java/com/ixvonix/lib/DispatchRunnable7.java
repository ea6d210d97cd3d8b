/*
 * Packs four untyped arguments and a kind code into a Runnable, so that one of several SDK calls
 * can run later, for example when posted to another thread. run casts the arguments to the types
 * that kind expects and makes exactly one call. Kinds 0 to 3 each have their own target, and every
 * other value falls through to the InMobi call. Arguments that do not match the kind's types fail
 * with ClassCastException only when run executes, not at construction.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinAd;
import com.inmobi.commons.core.configs.AdConfig;

public final class DispatchRunnable7 implements Runnable {
    /**
     * Selects the branch in run; the meaning and order of the four arguments depend on it.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchRunnable7(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MediationServiceImpl.b((MediationServiceImpl) this.first, (com.applovin.impl.mediation.b.c) this.second, (Long) this.third, (MaxAdListener) this.fourth);
                return;
            case 1:
                com.applovin.impl.mediation.g.i((com.applovin.impl.mediation.g) this.first, (ViewGroup) this.second, (Lifecycle) this.third, (Activity) this.fourth);
                return;
            case 2:
                com.applovin.impl.sdk.utils.m.r((AppLovinAdViewEventListener) this.first, (AppLovinAd) this.second, (AppLovinAdView) this.third, (AppLovinAdViewDisplayErrorCode) this.fourth);
                return;
            case 3:
                ((RequestDispatcher) this.second).dispatch(((RequestDispatcher.Entry) this.first).first, ((RequestDispatcher.Entry) this.first).second, (HeaderMap2) this.third, (TaskRequest) this.fourth);
                return;
            // Kind 4 and any unexpected kind reach this branch.
            default:
                com.inmobi.media.sc.b((com.inmobi.media.d) this.first, (AdConfig) this.second, (com.inmobi.media.tc) this.third, (com.inmobi.media.c5) this.fourth);
                return;
        }
    }
}
