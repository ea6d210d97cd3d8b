// Stand-in for ExoPlayer's ExoPlayerImplInternal.PlaybackInfoUpdate (exoplayer-core), renamed into this package by
// the app's build: the update DispatchRunnable5 case 9 applies. Only the fields it reads.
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
