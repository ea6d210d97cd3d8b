// Stand-in for the BidMachine SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package io.bidmachine.analytics.tracker;

public class a {
    public static void a(a p0) {
    }

    public void c() {
    }
}
