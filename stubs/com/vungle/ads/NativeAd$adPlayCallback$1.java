// Stand-in for the Vungle (Liftoff) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.vungle.ads;

public class NativeAd$adPlayCallback$1 {
    public static void a(NativeAd p0) {
    }

    public static void d(NativeAd p0) {
    }

    public static void f(NativeAd p0) {
    }

    public static void c(NativeAd p0) {
    }
}
