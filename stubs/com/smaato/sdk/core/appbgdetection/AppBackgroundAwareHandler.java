// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.core.appbgdetection;

public class AppBackgroundAwareHandler {
    public static void b(AppBackgroundAwareHandler p0) {
    }
}
