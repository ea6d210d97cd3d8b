// Stand-in for the MobileFuse SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.mobilefuse.sdk;

public class AdmCacheMonitor {
    public static void b(AdmCacheMonitor p0) {
    }

    public static void a(AdmCacheMonitor p0) {
    }
}
