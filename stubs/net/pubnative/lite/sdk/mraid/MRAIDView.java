// Stand-in for the HyBid (PubNative) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package net.pubnative.lite.sdk.mraid;

import android.view.View;

public class MRAIDView {
    public static void b(MRAIDView p0, View p1) {
    }

    public static void d(MRAIDView p0) {
    }

    public static void h(MRAIDView p0) {
    }
}
