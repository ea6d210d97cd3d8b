// Stand-in for the AppLovin SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.applovin.exoplayer2.d;

public class g {
    public static class a {
        public static void c(a p0, g p1) {
        }
    }
}
