// Stand-in for the InMobi SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.inmobi.ads.controllers;

public class a {
    public static void c(a p0, com.inmobi.media.la p1) {
    }

    public static void a(a p0, org.json.JSONObject p1) {
    }
}
