// Stand-in for an SDK's debug logger (not served; renamed into the app's merged helper class AdUtils): writes to the Android debug log.
package com.ixvonix.lib;

import android.util.Log;

public final class DebugLogger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
