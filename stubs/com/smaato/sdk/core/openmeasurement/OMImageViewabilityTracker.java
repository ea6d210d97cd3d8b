// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.core.openmeasurement;

import android.view.View;

public class OMImageViewabilityTracker {
    public static void a(View p0) {
    }
}
