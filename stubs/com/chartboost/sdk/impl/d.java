// Stand-in for the Chartboost SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.events.ClickError;

public class d {
    public static void b(Ad p0, AdCallback p1, String p2, d p3) {
    }

    public static void a(Ad p0, AdCallback p1, String p2, ClickError p3, d p4) {
    }
}
