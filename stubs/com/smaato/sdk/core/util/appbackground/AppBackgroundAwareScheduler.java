// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.core.util.appbackground;

public class AppBackgroundAwareScheduler {
    public static void a(AppBackgroundAwareScheduler p0) {
    }
}
