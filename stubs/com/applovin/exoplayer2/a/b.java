// Stand-in for AppLovin's ExoPlayer copy analytics listener b (SDK not served): only the members the app's merged dispatchers call; nothing runs.
package com.applovin.exoplayer2.a;

public interface b {
    final class a {
    }
}
