// Stand-in for the Amazon Publisher Services SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.amazon.device.ads;

public class DTBAdMRAIDBannerController {
    public static void e(DTBAdMRAIDBannerController p0, java.util.Map p1) {
    }
}
