// Stand-in for ExoPlayer's VideoRendererEventListener and its EventDispatcher (exoplayer-core), renamed into this
// package by the app's build: DispatchRunnable5 case 13 reads the dispatcher's listener, a private field in the
// library. Nothing in this code registers a listener.
package com.ixvonix.lib;

import com.google.android.exoplayer2.video.VideoSize;

public interface VideoListener {
    void onVideoSizeChanged(VideoSize size);

    class Dispatcher {
        public VideoListener listener;
    }
}
