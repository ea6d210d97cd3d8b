// Stand-in for the Vungle (Liftoff) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.vungle.ads;

public class BaseFullscreenAd$play$1 {
    public static void b(BaseFullscreenAd p0) {
    }

    public static void d(BaseFullscreenAd p0) {
    }

    public static void e(BaseFullscreenAd p0) {
    }

    public static void c(BaseFullscreenAd p0) {
    }
}
