// Stand-in for the HyBid (PubNative) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package net.pubnative.lite.sdk.rewarded.activity;

public class VastRewardedActivity {
    public static void b(VastRewardedActivity p0) {
    }
}
