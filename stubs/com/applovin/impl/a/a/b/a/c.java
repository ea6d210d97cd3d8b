// Stand-in for the AppLovin SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.applovin.impl.a.a.b.a;

import android.view.View;

public class c {
    public static void a(c p0, View p1) {
    }
}
