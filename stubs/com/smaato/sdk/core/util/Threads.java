// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.core.util;

import java.util.concurrent.atomic.AtomicBoolean;

public class Threads {
    public static void b(Runnable p0, AtomicBoolean p1) {
    }
}
