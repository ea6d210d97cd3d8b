// Stand-in for the AppLovin SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.applovin.impl.mediation.d;

public class e {
    public static void m(e p0, com.applovin.impl.mediation.MaxErrorImpl p1) {
    }
}
