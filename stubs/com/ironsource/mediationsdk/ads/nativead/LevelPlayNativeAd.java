// Stand-in for the ironSource (LevelPlay) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class LevelPlayNativeAd {
    public static void f(LevelPlayNativeAd p0, AdapterNativeAdData p1, AdapterNativeAdViewBinder p2, AdInfo p3) {
    }

    public static void c(LevelPlayNativeAd p0, AdInfo p1) {
    }
}
