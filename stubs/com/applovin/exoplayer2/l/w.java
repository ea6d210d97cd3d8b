// Stand-in for the AppLovin SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.applovin.exoplayer2.l;

public class w {
    public static void a(w p0, w.b p1) {
    }

    public static class b {
    }
}
