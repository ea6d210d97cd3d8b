// Stand-in for the MobileFuse SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.mobilefuse.sdk;

public class MobileFuseOmniAd {
    public static void g(MobileFuseOmniAd p0, AdState p1) {
    }

    public enum AdState {
    }
}
