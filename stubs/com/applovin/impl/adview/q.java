// Stand-in for the AppLovin SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.applovin.impl.adview;

public class q {
    public static void f(q p0, android.content.Context p1) {
    }

    public static void e(q p0, com.applovin.sdk.AppLovinAd p1) {
    }
}
