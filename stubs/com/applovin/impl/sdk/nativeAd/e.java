// Stand-in for the AppLovin SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.applovin.impl.sdk.nativeAd;

public class e {
    public static void a(e p0, AppLovinNativeAdImpl p1) {
    }
}
