// Stand-in for the AppLovin SDK's bundled ExoPlayer internals (held in the app package; not served):
// only the members DispatchRunnable5 reads; nothing plays.
package com.ixvonix.lib;

public interface VideoListener {
    void onVideoSizeChanged(NumberedVideoSize size);

    class Dispatcher {
        public VideoListener listener;
    }
}
