// Stand-in for the AppLovin SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.applovin.impl.mediation.debugger.ui.testmode;

public class a {
    public static void c(a p0, android.view.View p1) {
    }
}
