// Stand-in for the AppLovin SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.applovin.impl.mediation.debugger.ui.b;

import android.content.Context;

public class a_2 {
    public static void b(a_2 p0, Context p1) {
    }
}
