// Stand-in for ExoPlayer's DefaultAudioSink release state (exoplayer-core), renamed into this package by the app's
// build: DispatchRunnable5 case 10 is its release-AudioTrack lambda, which reads private static fields there. Only
// those fields.
package com.ixvonix.lib;

import java.util.concurrent.ExecutorService;

public class AudioReleaser {
    public static final Object lock = new Object();
    public static int refCount;
    public static ExecutorService executor;
}
