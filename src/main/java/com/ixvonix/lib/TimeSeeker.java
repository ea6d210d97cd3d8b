/*
 * Extends PositionMap with duration and position-to-time queries; Unseekable answers -1 for the
 * duration and 0 for every position.
 */
package com.ixvonix.lib;

public interface TimeSeeker extends PositionMap {

    public static final class Unseekable extends PositionMap.NonSeekable implements TimeSeeker {
        public Unseekable() {
            super(-9223372036854775807L);
        }

        @Override
        public final long getDurationUs() {
            return -1;
        }

        @Override
        public final long getTimeUs(long position) {
            return 0;
        }
    }

    long getDurationUs();

    long getTimeUs(long position);
}
