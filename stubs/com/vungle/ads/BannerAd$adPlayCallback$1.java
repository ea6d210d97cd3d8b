// Stand-in for the Vungle (Liftoff) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.vungle.ads;

public class BannerAd$adPlayCallback$1 {
    public static void c(BannerAd p0) {
    }

    public static void d(BannerAd p0) {
    }

    public static void f(BannerAd p0) {
    }

    public static void e(BannerAd p0) {
    }
}
