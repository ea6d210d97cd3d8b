// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.core.network.interceptors;

public class LoggingInterceptor {
    public static void a(java.io.OutputStream p0, byte[] p1) {
    }
}
