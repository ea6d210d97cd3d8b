// Stand-in for the InMobi SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.inmobi.media;

public class v7 {
    public static void a(v7 p0, j7 p1, android.view.View p2) {
    }
}
