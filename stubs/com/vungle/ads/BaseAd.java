// Stand-in for the Vungle (Liftoff) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.vungle.ads;

public class BaseAd {
    public static void b(BaseAd p0) {
    }
}
