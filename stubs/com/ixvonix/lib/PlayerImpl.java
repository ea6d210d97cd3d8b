// Stand-in for ExoPlayer's ProgressiveMediaPeriod (exoplayer-core), renamed into this package by the app's build:
// DispatchRunnable5 case 12 is its setSeekMap lambda, which reads and sets private fields there, so the library
// cannot take it. Only those fields; nothing plays.
package com.ixvonix.lib;

import com.google.android.exoplayer2.extractor.SeekMap;

public class PlayerImpl {
    public SeekMap playbackSource;
    public SeekMap source;
    public long durationUs;
    public boolean isLive;
    public boolean prepared;
    public boolean ready;
    public int state;
    public Object listener;

    public void finishPrepare() {
    }
}
