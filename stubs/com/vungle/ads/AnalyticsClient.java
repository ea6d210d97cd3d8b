// Stand-in for the Vungle (Liftoff) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.vungle.ads;

import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;
import com.vungle.ads.internal.protos.Sdk;

public class AnalyticsClient {
    public static void c(VungleThreadPoolExecutor p0) {
    }

    public static void b(Sdk.SDKError.Reason p0, String p1, String p2, String p3, String p4) {
    }
}
