// Stand-in for the HyBid SDK (held in the app package) (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.ixvonix.lib;

public class MraidPresenterHelper {
    public static void handle(MraidPresenterHelper p0) {
    }
}
