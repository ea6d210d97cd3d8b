/*
 * Consumer that forwards each InterstitialAd it receives to one callback of a fixed EventListener,
 * chosen by the event type set at construction.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;

public final class ListenerConsumer implements Consumer {
    public final EventListener listener;
    public final int eventType;

    public ListenerConsumer(EventListener listener, int type) {
        this.eventType = type;
        this.listener = listener;
    }

    @Override
    public final void accept(Object obj) {
        // Type 0 routes to onAdClicked, and every other value, not just 1, routes to onAdClosed.
        // The argument must be an InterstitialAd, or the cast throws ClassCastException.
        switch (this.eventType) {
            case 0:
                listener.onAdClicked((InterstitialAd) obj);
                return;
            default:
                listener.onAdClosed((InterstitialAd) obj);
                return;
        }
    }
}
