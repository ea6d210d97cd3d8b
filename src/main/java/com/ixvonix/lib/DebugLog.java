/*
 * Static logging gate that passes messages to Android's Log only when the shared level allows it.
 * Debug output also needs the loggability probe, which runs once at class load.
 */
package com.ixvonix.lib;

import android.util.Log;

import com.amazon.aps.ads.model.ApsLogLevel;

public final class DebugLog {

    public static ApsLogLevel logLevel = ApsLogLevel.Warn;

    public static boolean logAvail;

    static {
        try {
            logAvail = Log.isLoggable("test", Log.ASSERT);
        } catch (Throwable error) {
            // If the probe throws, debug output stays off for the life of the class.
            logAvail = false;
        }
    }


    public static void logDebug(String tag, String s) {
        if (logAvail && logLevel.intValue() <= ApsLogLevel.Debug.intValue() && logLevel != ApsLogLevel.Off) {
            Log.d(tag, s);
        }
    }

    public static void logError(String tag, String s) {
        // Errors are logged at every level except Off, whatever the probe returned.
        if (logLevel.intValue() != ApsLogLevel.Off.intValue()) {
            Log.e(tag, s);
        }
    }
}
