// Stand-in for the InMobi SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.inmobi.ads.controllers;

public class e {
    public static void n(e p0, com.inmobi.ads.banner.a p1) {
    }

    public static void t(e p0, java.util.Map p1) {
    }
}
