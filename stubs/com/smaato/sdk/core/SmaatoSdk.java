// Stand-in for the Smaato SDK (not served): initialises; no Smaato ad is ever requested here.
package com.smaato.sdk.core;

import android.app.Application;
import android.util.Log;

public final class SmaatoSdk {
    public static void init(Application application, String publisherId) {
        Log.i("SmaatoSdk", "init " + publisherId);
    }
}
