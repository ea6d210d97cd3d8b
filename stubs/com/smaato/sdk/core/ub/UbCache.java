// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.core.ub;

public class UbCache {
    public static boolean b(UbId p0, AdMarkup p1) {
        return false;
    }
}
