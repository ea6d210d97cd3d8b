// Stand-in for the MobileFuse SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.mobilefuse.sdk.mraid;

public class MraidAdRenderer {
    public static void f(MraidAdRenderer p0) {
    }
}
