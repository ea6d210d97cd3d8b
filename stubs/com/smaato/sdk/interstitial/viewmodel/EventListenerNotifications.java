// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.interstitial.viewmodel;

public class EventListenerNotifications {
    public static void l(EventListenerNotifications p0, com.smaato.sdk.interstitial.InterstitialRequestError p1) {
    }
}
