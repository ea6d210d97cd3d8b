// Stand-in for the HyBid (PubNative) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package net.pubnative.lite.sdk.views.endcard;

public class HyBidEndCardView {
    public static void a(HyBidEndCardView p0) {
    }
}
