// Stand-in for what ExoPlayer's DefaultAudioSink opens once an AudioTrack is released (exoplayer-core), renamed
// into this package by the app's build: what DispatchRunnable5 case 10 calls.
package com.ixvonix.lib;

public interface ReleaseCallback {
    void release();
}
