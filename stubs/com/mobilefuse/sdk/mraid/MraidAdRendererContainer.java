// Stand-in for the MobileFuse SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.mobilefuse.sdk.mraid;

public class MraidAdRendererContainer {
    public static void d(MraidAdRendererContainer p0) {
    }
}
