// Stand-in for the HyBid (PubNative) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package net.pubnative.lite.sdk.location;

public class HyBidLocationManager {
    public static void a(HyBidLocationManager p0) {
    }

    public static void b(HyBidLocationManager p0) {
    }

    public static void c(HyBidLocationManager p0) {
    }
}
