// Stand-in for the InMobi SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.inmobi.ads.controllers;

import com.inmobi.ads.AdMetaInfo;

public class b {
    public static void b(b p0, AdMetaInfo p1) {
    }
}
