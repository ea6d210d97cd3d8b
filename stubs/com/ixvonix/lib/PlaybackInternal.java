// Stand-in for the AppLovin SDK's bundled ExoPlayer internals (held in the app package; not served):
// only the members DispatchRunnable5 reads; nothing plays.
package com.ixvonix.lib;

public class PlaybackInternal {
    public static class Update {
        public int operationAcks;
        public boolean hasPendingSeekPosition;
        public int seekPosition;
        public boolean hasPendingSpeed;
        public float speed;
        public PlaybackController.State playbackState = new PlaybackController.State();
    }
}
