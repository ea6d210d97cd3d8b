// Stand-in for the HyBid (PubNative) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package net.pubnative.lite.sdk.vpaid.vast;

import android.view.View;

public class ViewControllerVast {
    public static void a(ViewControllerVast p0, View p1) {
    }
}
