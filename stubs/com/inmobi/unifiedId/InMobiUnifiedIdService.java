// Stand-in for the InMobi SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.inmobi.unifiedId;

public class InMobiUnifiedIdService {
    public static void b(InMobiUnifiedIdInterface p0) {
    }
}
