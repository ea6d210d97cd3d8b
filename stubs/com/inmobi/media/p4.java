// Stand-in for the InMobi SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.inmobi.media;

public class p4 {
    public static void a(p4 p0, android.view.View p1) {
    }
}
