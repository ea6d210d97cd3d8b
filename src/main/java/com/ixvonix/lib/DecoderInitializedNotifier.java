/*
 * Carries one decoder-initialized event so it can be posted and delivered later on whichever
 * thread runs it. The constructor captures the target, the decoder name and both timing values,
 * and run picks the delivery path by the kind code. Kind 0 passes the target and values to a
 * static call on the target's class. Kind 1 treats the target as an audio event handler and kind 2
 * or any other value as a video event handler, each forwarding to that handler's listener.
 */
package com.ixvonix.lib;

/** A runnable to notify a listener that the decoder has initialized. */
public final class DecoderInitializedNotifier implements Runnable {

    public final String decoderName;
    public final long initializationDurationMs;
    public final long initializedTimestampMs;
    public final Object target;
    public final int kind;

    public DecoderInitializedNotifier(
            Object target,
            String decoderName,
            long initializedTimestampMs,
            long initializationDurationMs,
            int type) {
        this.kind = type;
        this.target = target;
        this.decoderName = decoderName;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
    }

    @Override
    public void run() {
        // The target must match the kind, or the cast in the chosen branch throws a
        // ClassCastException when run.
        switch (this.kind) {
            case 0:
                com.applovin.exoplayer2.b.g.a.j((com.applovin.exoplayer2.b.g.a) target, decoderName, initializedTimestampMs, initializationDurationMs);
                return;
            case 1:
                AudioRendererListener.AudioEventHandler handler0 = (AudioRendererListener.AudioEventHandler) target;
                String decoderName0 = decoderName;
                long initializedTimestampMs0 = initializedTimestampMs;
                long initializationDurationMs0 = initializationDurationMs;
                AudioRendererListener eventListener = handler0.listener;
                int i = AndroidUtil.sdkInt;
                eventListener.onAudioDecoderInitialized(decoderName0, initializedTimestampMs0, initializationDurationMs0);
                return;
            // Any kind other than 0 or 1, negatives included, takes the video path.
            default:
                VideoRendererListener.VideoEventHandler handler = (VideoRendererListener.VideoEventHandler) target;
                String decoderName2 = decoderName;
                long initializedTimestampMs2 = initializedTimestampMs;
                long initializationDurationMs2 = initializationDurationMs;
                VideoRendererListener eventListener2 = handler.listener;
                int i2 = AndroidUtil.sdkInt;
                eventListener2.onVideoDecoderInitialized(decoderName2, initializedTimestampMs2, initializationDurationMs2);
                return;
        }
    }
}
