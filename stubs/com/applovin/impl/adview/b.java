// Stand-in for the AppLovin SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.applovin.impl.adview;

public class b {
    public static void o(b p0, com.applovin.sdk.AppLovinAd p1) {
    }
    public static void m(b p0, android.view.MotionEvent p1) {
    }
}
