/*
 * Passes each payload to one track, stamped with a time read from a shared TimestampAdjuster. The
 * constructor builds a format that sets only the MIME type. initialize stores the adjuster,
 * creates the track from the ExtractorOutput and passes that format to it. consume reads two
 * values from the adjuster under its lock and skips the payload if either is the sentinel
 * -9223372036854775807. When the offset has changed, it republishes the format, then passes on all
 * unread bytes with the computed time. initialize must run before consume, because only initialize
 * assigns trackOutput and timestampAdjuster.
 */
package com.ixvonix.lib;

public final class AdjustedTrackWriter implements TrackWriter {
    public TrackOutput trackOutput;
    public AudioFormatInfo format;
    public TimestampAdjuster timestampAdjuster;

    @Override
    public final void initialize(TimestampAdjuster timestampAdjuster, ExtractorOutput output,
                                 wu4.d trackIdGenerator) {
        this.timestampAdjuster = timestampAdjuster;
        trackIdGenerator.a();
        trackIdGenerator.b();
        TrackOutput track = output.track(trackIdGenerator.d, 5);
        this.trackOutput = track;
        track.f(this.format);
    }

    @Override
    public final void consume(ByteReader byteReader) {
        ReflectionUtils.checkNotNull(this.timestampAdjuster);
        TimestampAdjuster adjuster = this.timestampAdjuster;
        long timestampUs;
        synchronized (adjuster) {
            long lastTimestamp = adjuster.c;
            timestampUs = lastTimestamp != -9223372036854775807L ? lastTimestamp + adjuster.b : adjuster.c();
        }
        TimestampAdjuster offsetSource = this.timestampAdjuster;
        long offsetUs;
        synchronized (offsetSource) {
            offsetUs = offsetSource.b;
        }
        // When either value is the sentinel, the payload stays unread and nothing reaches the
        // track, including any pending format change.
        if (timestampUs == -9223372036854775807L || offsetUs == -9223372036854775807L) {
            return;
        }
        AudioFormatInfo audioFormatInfo = this.format;
        if (offsetUs != audioFormatInfo.offsetUs) {
            AudioFormatInfo.Builder builder = new AudioFormatInfo.Builder(audioFormatInfo);
            builder.offsetUs = offsetUs;
            this.format = new AudioFormatInfo(builder);
            this.trackOutput.f(this.format);
        }
        // All unread bytes go out at once, and the same count is given to c. For example, position
        // 4 and limit 20 pass 16 bytes.
        int i2 = byteReader.limit - byteReader.position;
        this.trackOutput.b(i2, byteReader);
        this.trackOutput.c(timestampUs, 1, i2, 0, null);
    }

    public AdjustedTrackWriter(String str) {
        AudioFormatInfo.Builder builder = new AudioFormatInfo.Builder();
        builder.mimeType = str;
        this.format = new AudioFormatInfo(builder);
    }
}
