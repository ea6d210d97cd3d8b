// Stand-in for the MobileFuse SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.mobilefuse.sdk;

public class MobileFuseRewardedAd {
    public static void c(MobileFuseRewardedAd p0) {
    }
}
