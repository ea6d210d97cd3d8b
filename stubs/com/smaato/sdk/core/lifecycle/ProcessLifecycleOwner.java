// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.core.lifecycle;

public class ProcessLifecycleOwner {
    public static void a(ProcessLifecycleOwner p0) {
    }
}
