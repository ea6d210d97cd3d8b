/*
 * Reads an MPEG audio elementary stream and cuts it into frames for a sample output. consume runs
 * a three-state machine: state 0 scans for the frame sync, state 1 collects the four header bytes
 * and decodes them, and state 2 copies the rest of the frame. The first valid header also sets the
 * output format and the frame duration. createTrack must run before consume so that output is set;
 * seek resets the machine and the timestamp, and setTimestamp supplies the time for the frames
 * that follow.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

public final class Mp3FrameReader implements ElementaryReader {
    /**
     * Four-byte header scratch buffer. Byte 0 is preset to 0xFF in the constructor because each
     * sync starts with that byte, so per frame only byte 1 onward is filled.
     */
    public final ByteReader scratch;
    @Nullable
    public final String language;
    public String trackId;
    public SampleOutput output;
    public final MpegAudioHeaders.FrameHeader headerReader;
    /**
     * Counts the bytes of the current frame handled so far, header included; it is reset to 0 at
     * the end of each frame.
     */
    public int frameBytesRead;
    public int frameSize;
    public boolean outputFormatSent;
    /**
     * Set when the last scanned byte was 0xFF, so a sync pattern split across two buffers is still
     * found.
     */
    public boolean pendingSync;
    /**
     * -9223372036854775807L means no timestamp is known; while it holds, frames are written
     * without metadata.
     */
    public long timestampUs;
    public int state;
    public long frameDurationUs;

    public Mp3FrameReader(@Nullable String language) {
        state = 0;
        scratch = new ByteReader(4);
        scratch.data[0] = -1;
        headerReader = new MpegAudioHeaders.FrameHeader();
        timestampUs = -9223372036854775807L;
        this.language = language;
    }

    @Override
    public final void packetFinished() {

    }

    @Override
    public final void consume(ByteReader buffer) {
        ReflectionUtils.checkNotNull(output);
        outer:
        while (true) {
            int limit = buffer.limit;
            int position = buffer.position;
            int bytesLeft = limit - position;
            if (bytesLeft <= 0) {
                return;
            }
            switch (state) {
                case 0:
                    // Look for the 11-bit frame sync (0xFF followed by a byte with the top three bits set).
                    byte[] data = buffer.data;
                    for (int index = position; index < limit; index++) {
                        byte current = data[index];
                        boolean isFF = (current & 0xff) == 255;
                        // Example: for the bytes FF FB, FF sets pendingSync, then FB & 0xE0 equals
                        // 0xE0, so FB goes into scratch[1] and two header bytes are still needed.
                        boolean syncFound = pendingSync && (current & 0xe0) == 224;
                        pendingSync = isFF;
                        if (syncFound) {
                            buffer.setPosition(index + 1);
                            pendingSync = false;
                            scratch.data[1] = data[index];
                            frameBytesRead = 2;
                            state = 1;
                            continue outer;
                        }
                    }
                    // No sync in this buffer, so everything is consumed; pendingSync still
                    // remembers a trailing 0xFF.
                    buffer.setPosition(limit);
                    break;
                case 1:
                    // Takes only the bytes still missing from the four-byte header, so a header
                    // that spans several consume calls is completed piece by piece.
                    int min = Math.min(bytesLeft, 4 - frameBytesRead);
                    buffer.readBytes(scratch.data, frameBytesRead, min);
                    int headerBytes = frameBytesRead + min;
                    frameBytesRead = headerBytes;
                    if (headerBytes >= 4) {
                        scratch.setPosition(0);
                        if (!headerReader.decode(scratch.readInt())) {
                            frameBytesRead = 0;
                            state = 1;
                            break;
                        } else {
                            this.frameSize = headerReader.frameSize;
                            if (!outputFormatSent) {
                                // Frame duration in microseconds. For example, 1152 samples at
                                // 44100 Hz gives 1152000000 / 44100 = 26122 after integer
                                // division.
                                long duration = headerReader.samplesPerFrame * 1000000L;
                                int sampleRate = headerReader.sampleRate;
                                duration /= sampleRate;
                                frameDurationUs = duration;
                                StreamFormat.Builder builder = new StreamFormat.Builder();
                                builder.id = trackId;
                                MpegAudioHeaders.FrameHeader header = headerReader;
                                builder.sampleMimeType = header.mimeType;
                                builder.maxInputSize = 4096;
                                builder.channelCount = header.channels;
                                builder.sampleRate = sampleRate;
                                builder.language = language;
                                // The format is sent once per reader, from the first valid header;
                                // seek does not clear outputFormatSent, and later headers do not
                                // change the format.
                                output.setFormat(new StreamFormat(builder));
                                outputFormatSent = true;
                            }
                            scratch.setPosition(0);
                            // The four header bytes go to the output ahead of the body, so each
                            // written sample includes its header.
                            output.writeData(4, scratch);
                            state = 2;
                            break;
                        }
                    } else {
                        // Fewer than four header bytes have arrived so far; the loop then sees no
                        // bytes left and returns to wait for more input.
                        break;
                    }
                case 2:
                    // frameSize counts the header. With frameBytesRead at 4 and a frameSize of
                    // 417, for example, 413 body bytes remain, and they may arrive over several
                    // calls.
                    int min2 = Math.min(bytesLeft, this.frameSize - frameBytesRead);
                    output.writeData(min2, buffer);
                    int frameBytes = frameBytesRead + min2;
                    frameBytesRead = frameBytes;
                    int size = this.frameSize;
                    if (frameBytes >= size) {
                        long time = timestampUs;
                        // Frame metadata is written only when a timestamp is known, and each
                        // completed frame then moves the timestamp forward by one frame duration.
                        if (time != -9223372036854775807L) {
                            output.writeMetadata(time, 1, size, 0, null);
                            timestampUs += frameDurationUs;
                        }
                        frameBytesRead = 0;
                        state = 0;
                        break;
                    } else {
                        break;
                    }
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public final void seek() {
        // Drops any partly read frame, any pending sync and the timestamp; the format flag is
        // kept.
        state = 0;
        frameBytesRead = 0;
        pendingSync = false;
        timestampUs = -9223372036854775807L;
    }

    @Override
    public final void createTrack(TrackProvider extractorOutput, PayloadReaders.TrackIds idGenerator) {
        // Generates a fresh id first and calls checkInitialized before each read, then uses
        // formatId for the format and trackId for the output track.
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        trackId = idGenerator.formatId;
        idGenerator.checkInitialized();
        output = extractorOutput.track(idGenerator.trackId, 1);
    }

    @Override
    public final void setTimestamp(int unused, long timestamp) {
        // The no-timestamp value is ignored here, so the running timestamp stays in place.
        if (timestamp != -9223372036854775807L) {
            this.timestampUs = timestamp;
        }
    }
}
