// Stand-in for the AppLovin SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.applovin.exoplayer2.b.g;

public class a {
    public static void d(a p0, Exception p1) {
    }
}
