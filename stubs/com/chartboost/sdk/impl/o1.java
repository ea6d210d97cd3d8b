// Stand-in for the Chartboost SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;

public class o1 {
    public static void b(BannerCallback p0, Banner p1) {
    }

    public static void d(com.chartboost.sdk.callbacks.BannerCallback p0, com.chartboost.sdk.ads.Banner p1) {
    }

    public static void c(BannerCallback p0, Banner p1) {
    }
}
