/*
 * Creates a new, unstarted HandlerThread on every get, named by IntStrings.concat from the track
 * index and a fixed codec-adapter prefix.
 */
package com.ixvonix.lib;

import android.os.HandlerThread;

public final class HandlerThreadProvider implements yh4 {
    public final int trackIndex;

    public HandlerThreadProvider(int i) {
        this.trackIndex = i;
    }

    @Override
    public final Object get() {
        int i = this.trackIndex;
        return new HandlerThread(IntStrings.concat(i, "ExoPlayer:MediaCodecAsyncAdapter:"));
    }
}
