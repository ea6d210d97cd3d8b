// Stand-in for the AppLovin SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.applovin.impl.sdk.utils;

public class l {
    public static void b(android.widget.ImageView p0, android.graphics.Bitmap p1) {
    }

    public static void e(android.net.Uri p0, android.widget.ImageView p1) {
    }
}
