// Stand-in for Firebase Crashlytics (not served; renamed into the app's merged CallbackDispatcher): its logger.
package com.ixvonix.lib;

import android.util.Log;

public class CrashLog {
    public static final CrashLog DEFAULT = new CrashLog();

    public void debug(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message, Throwable e) {
        Log.w("FirebaseCrashlytics", message, e);
    }
}
