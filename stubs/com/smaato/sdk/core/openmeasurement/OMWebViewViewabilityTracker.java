// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.core.openmeasurement;

import android.webkit.WebView;

public class OMWebViewViewabilityTracker {
    public static void b(WebView p0) {
    }
}
