// Stand-in for the InMobi SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.inmobi.media;

public class la {
    public static void a(la p0, String p1) {
    }
}
