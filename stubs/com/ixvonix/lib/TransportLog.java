// Stand-in for Firebase DataTransport (not served; renamed into the app's merged CallbackDispatcher): its log tags and lines.
package com.ixvonix.lib;

import android.util.Log;

public class TransportLog {
    public static String getTag(String name) {
        return "TRuntime." + name;
    }

    public static void debug(String name, String format, Object arg) {
        Log.d(getTag(name), String.format(format, arg));
    }

    public static void error(String name, String message, Throwable e) {
        Log.e(getTag(name), message, e);
    }
}
