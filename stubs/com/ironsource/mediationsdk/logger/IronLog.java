// Stand-in for ironSource's IronLog (SDK not served): writes the message to logcat.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    API;

    public void error(String message) {
        Log.e("IronSource", name() + ": " + message);
    }
}
