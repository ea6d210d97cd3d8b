// Stand-in for the BidMachine SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package io.bidmachine.a;

public class d {
    public static void b(io.bidmachine.utils.BMError p0, io.bidmachine.AdProcessCallback p1) {
    }
}
