// Stand-in for the MobileFuse SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.mobilefuse.sdk.internal;

public class AdRefresher {
    public static void a(AdRefresher p0) {
    }
}
