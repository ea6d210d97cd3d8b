// Stand-in for the ironSource SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.ironsource.sdk.nativeAd;

public class f {
    public static class b {
    }

    public static void b(f p0, b p1, android.view.View p2) {
    }
}
