// Stand-in for the AppLovin SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.applovin.impl.sdk;

public class ad_2 {
    public static void b(ad_2 p0, java.lang.ref.WeakReference p1) {
    }
}
