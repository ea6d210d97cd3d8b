// Stand-in for the AppLovin SDK's bundled ExoPlayer internals (held in the app package; not served):
// only the members DispatchRunnable5 reads; nothing plays.
package com.ixvonix.lib;

public interface SeekableSource {
    long getDurationUs();

    boolean isSeekable();

    class FixedDuration implements SeekableSource {
        private final long durationUs;

        public FixedDuration(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }
    }
}
