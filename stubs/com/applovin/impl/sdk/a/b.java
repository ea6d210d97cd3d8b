// Stand-in for the AppLovin SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.applovin.impl.sdk.a;

import android.webkit.WebView;

public class b {
    public static void b(b p0, WebView p1) {
    }
}
