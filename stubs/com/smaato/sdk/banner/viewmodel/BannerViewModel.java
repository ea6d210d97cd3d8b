// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.fi.Consumer;

public class BannerViewModel {
    public static void j(Consumer<?> p0, BannerView p1) {
    }
}
