// Stand-in for the HyBid (PubNative) SDK HyBidRewardedActivity (not served): only the members the app's dispatchers call; nothing runs.
package net.pubnative.lite.sdk.rewarded.activity;

import android.app.Activity;

public class HyBidRewardedActivity extends Activity {
    public static void a(HyBidRewardedActivity activity, String url, boolean isValid) {
    }
}
