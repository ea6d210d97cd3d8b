// Stand-in for the AppLovin SDK's bundled ExoPlayer internals (held in the app package; not served):
// only the members DispatchRunnable5 reads; nothing plays.
package com.ixvonix.lib;

import java.util.concurrent.ExecutorService;

public class AudioReleaser {
    public static final Object lock = new Object();
    public static int refCount;
    public static ExecutorService executor;
}
