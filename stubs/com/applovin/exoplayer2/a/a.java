// Stand-in for AppLovin's ExoPlayer copy analytics collector a (SDK not served): only the members the app's merged dispatchers call; nothing runs.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e;

public final class a {
    public static void H(b.a eventTime, e counters, b listener) {
    }
}
