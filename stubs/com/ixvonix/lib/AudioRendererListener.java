// Stand-in for ExoPlayer's audio renderer event listener and its event dispatcher, renamed into this
// package by the app's build (exoplayer-core is not on the class path): the events the merged
// dispatchers pass on to a listener. Nothing in this code registers one.
package com.ixvonix.lib;

public interface AudioRendererListener {
    void handleEvent(AudioEvent event);

    void reportText(String text);

    void reportError(Exception error);

    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    /** Hands each event to the listener. */
    final class AudioEventHandler {
        public AudioRendererListener listener;
    }
}
