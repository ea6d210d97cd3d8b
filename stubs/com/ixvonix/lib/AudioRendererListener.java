// Stand-in for ExoPlayer's AudioRendererEventListener and its EventDispatcher (exoplayer-core), renamed into this
// package by the app's build: the merged dispatchers' lambdas read the dispatcher's listener, a private field in
// the library, so the served class cannot take them. Nothing in this code registers a listener.
package com.ixvonix.lib;

public interface AudioRendererListener {
    void handleEvent(AudioEvent event);

    /** Hands each event to the listener. */
    final class AudioEventHandler {
        public AudioRendererListener listener;
    }
}
