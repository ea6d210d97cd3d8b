// Stand-in for the AppLovin SDK's bundled ExoPlayer internals (held in the app package; not served):
// only the members DispatchRunnable5 reads; nothing plays.
package com.ixvonix.lib;

public class ArrayTimeline extends PlaybackController.Timeline {
    public Object[] windows = new Object[0];
}
