// Stand-in for SafeDK's com.safedk.android.internal.DexBridge (SDK not served): SafeDK does no start-up work here.
package com.safedk.android.internal;

import android.app.Application;
import android.util.Log;

public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
        Log.d("SafeDK", "appClassOnCreateBefore " + application.getClass().getName());
    }
}
