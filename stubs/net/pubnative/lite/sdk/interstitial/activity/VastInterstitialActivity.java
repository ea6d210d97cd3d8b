// Stand-in for the HyBid (PubNative) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package net.pubnative.lite.sdk.interstitial.activity;

public class VastInterstitialActivity extends android.app.Activity {
    public static void c(VastInterstitialActivity p0) {
    }
}
