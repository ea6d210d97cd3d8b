// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.video.vast.tracking.macro;

public class MacroInjector {
    public static Object a(MacroInjector p0, java.util.Map.Entry p1, String p2) {
        return null;
    }
}
