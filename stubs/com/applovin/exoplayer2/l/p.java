// Stand-in for AppLovin's ExoPlayer copy listener set p (SDK not served): only the members the app's merged dispatchers call; nothing runs.
package com.applovin.exoplayer2.l;

public final class p {
    public interface a {
        void invoke(Object listener);
    }
}
