// Stand-in for an unnamed SDK's debug logger, which the app's build renamed into this package: AdUtils.logConcat (an
// R8-merged helper) hands it a line; the code does not tell which SDK, and nothing built calls logConcat. It writes
// the line to the Android debug log.
package com.ixvonix.lib;

import android.util.Log;

public final class DebugLogger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
