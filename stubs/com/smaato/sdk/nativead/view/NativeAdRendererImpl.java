// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.nativead.view;

import android.view.View;

public class NativeAdRendererImpl {
    public static void a(NativeAdRendererImpl p0, View p1) {
    }
}
