// Stand-in for the AppLovin SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.applovin.impl.mediation;

import android.app.Activity;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;

public class g {
    public static void l(g p0, ViewGroup p1, Lifecycle p2, Activity p3) {
    }
}
