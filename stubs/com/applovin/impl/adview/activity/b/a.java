// Stand-in for the AppLovin SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.applovin.impl.adview.activity.b;

public class a {
    public static void g(com.applovin.impl.adview.n p0, Runnable p1) {
    }
}
