// Stand-in for the InMobi SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.inmobi.ads.controllers;

public class a$k {
    public static void a(com.inmobi.ads.controllers.a p0, java.lang.ref.WeakReference p1) {
    }
}
