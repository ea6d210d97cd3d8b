// Stand-in for ExoPlayer's ProgressiveMediaPeriod listener (ProgressiveMediaSource, exoplayer-core), renamed into
// this package by the app's build: what DispatchRunnable5 case 12 tells.
package com.ixvonix.lib;

public class MediaSourceImpl {
    public void onDuration(long durationUs, boolean seekable, boolean isLive) {
    }
}
