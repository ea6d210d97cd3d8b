// Stand-in for the MobileFuse SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.mobilefuse.sdk.ad.rendering;

public interface ExtendedController {
    interface AdCloseListener {
        void onAdClosed();
    }
}
