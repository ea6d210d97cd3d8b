// Stand-in for the Vungle (Liftoff) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.vungle.ads;

import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

public class AnalyticsClient {
    public static void c(VungleThreadPoolExecutor p0) {
    }
}
