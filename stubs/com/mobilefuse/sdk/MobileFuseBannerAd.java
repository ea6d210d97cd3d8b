// Stand-in for the MobileFuse SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.mobilefuse.sdk;

public class MobileFuseBannerAd {
    public static void c(MobileFuseBannerAd p0) {
    }
}
