// Stand-in for the AppLovin SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.applovin.impl.sdk.utils;

public class m {
    public static void Q(com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener p0, com.applovin.impl.sdk.AppLovinError p1) {
    }

    public static void N(com.applovin.sdk.AppLovinPostbackListener p0, String p1) {
    }
}
