// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.interstitial.view;

import android.app.Activity;

public class InterstitialAdDelegate {
    public static void o(InterstitialAdDelegate p0, Activity p1, int p2) {
    }
}
