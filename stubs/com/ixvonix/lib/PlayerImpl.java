// Stand-in for the AppLovin SDK's bundled ExoPlayer internals (held in the app package; not served):
// only the members DispatchRunnable5 reads; nothing plays.
package com.ixvonix.lib;

public class PlayerImpl {
    public SeekableSource playbackSource;
    public SeekableSource source;
    public long durationUs;
    public boolean isLive;
    public boolean prepared;
    public boolean ready;
    public int state;
    public Object listener;

    public void finishPrepare() {
    }
}
