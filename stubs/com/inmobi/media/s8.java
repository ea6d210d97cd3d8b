// Stand-in for the InMobi SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.inmobi.media;

public class s8 {
    public static void a(i8 p0, j8 p1) {
    }
}
