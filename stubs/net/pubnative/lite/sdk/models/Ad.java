// Stand-in for the HyBid (PubNative) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package net.pubnative.lite.sdk.models;

import android.view.View;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

public class Ad {
    public static void b(PNAPIContentInfoView p0, ContentInfoIconAction p1, View p2) {
    }

    public static void d(PNAPIContentInfoView p0, ContentInfoIconAction p1, View p2) {
    }

    public static void e(PNAPIContentInfoView p0, ContentInfoIconAction p1, View p2) {
    }
}
