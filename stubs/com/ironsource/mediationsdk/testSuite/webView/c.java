// Stand-in for the ironSource SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.ironsource.mediationsdk.testSuite.webView;

public class c {
    public static void b(c p0, String p1) {
    }

    public static void f(c p0) {
    }
}
