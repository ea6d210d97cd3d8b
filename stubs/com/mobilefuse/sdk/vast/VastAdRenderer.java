// Stand-in for the MobileFuse SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.mobilefuse.sdk.vast;

public class VastAdRenderer {
    public static void b(VastAdRenderer p0) {
    }
}
