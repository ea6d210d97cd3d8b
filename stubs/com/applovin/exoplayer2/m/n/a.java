// Stand-in for the AppLovin SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.applovin.exoplayer2.m.n;

public class a {
    public static void g(a p0, com.applovin.exoplayer2.c.e p1) {
    }

    public static void d(a p0, Exception p1) {
    }
}
