// Stand-in for ExoPlayer's ExoPlayerImpl (exoplayer-core), renamed into this package by the app's build:
// DispatchRunnable5 case 9 is its playback-info update lambda, which reads and sets private fields there, so the
// library cannot take it. Only those fields; nothing plays.
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

public class PlaybackController {
    public int pendingOps;
    public boolean seekPending;
    public int pendingSeekPosition;
    public float pendingSpeed;
    public int pendingWindowIndex;
    public long pendingPositionMs;
    public State playbackState = new State();
    public final List<WindowHolder> windowHolders = new ArrayList<>();
    public final Period period = new Period();

    public void updateState(State state, int reason, float speed, boolean positionChanged, int seekPosition, long positionUs) {
    }

    public static class State {
        public Timeline timeline = new Timeline();
        public PeriodId periodId = new PeriodId();
        public long positionUs;
        public long requestedPositionUs;
    }

    public static class Timeline {
        public boolean isEmpty() {
            return true;
        }

        public Period getPeriod(Object periodUid, Period period) {
            return period;
        }
    }

    public static class PeriodId {
        public Object periodUid;

        public boolean isAd() {
            return false;
        }
    }

    public static class Period {
        public long positionInWindowUs;
    }

    public static class WindowHolder {
        public Object timeline;
    }
}
