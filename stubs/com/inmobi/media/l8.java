// Stand-in for the InMobi SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.inmobi.media;

public class l8 {
    public static void D(l8 p0, com.inmobi.ads.AdMetaInfo p1) {
    }

    public static void F(l8 p0, com.inmobi.ads.AdMetaInfo p1) {
    }
}
