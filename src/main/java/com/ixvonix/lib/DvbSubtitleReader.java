/*
 * Reads DVB subtitle streams and copies each packet's payload unchanged to one track output per
 * subtitle description, stamping the packet as one sample. createTracks must run first to fill the
 * outputs array. For each packet, startPacket arms the reader, consume checks two leading bytes
 * and forwards the rest, and packetFinished writes sample metadata. seek disarms the reader and
 * clears the timestamp.
 */
package com.ixvonix.lib;

import java.util.Collections;
import java.util.List;

public final class DvbSubtitleReader implements TrackReader {
    /**
     * Entry i configures outputs[i], so both have the same length.
     */
    public final List<ChunkSource.Segment> descriptions;
    public final TrackOutput[] outputs;
    /**
     * Number of leading bytes still to check: at 2 the next byte must be 32, and at 1 it must be
     * 0.
     */
    public int pendingState;
    public int sampleBytesWritten;
    public long sampleTimeUs;
    public boolean started;

    public DvbSubtitleReader(List<ChunkSource.Segment> segments) {
        this.descriptions = segments;
        this.outputs = new TrackOutput[segments.size()];
        // -9223372036854775807 marks an unset sample time
        this.sampleTimeUs = -9223372036854775807L;
    }

    @Override
    public final void consume(DataBuffer data) {
        boolean z;
        // Data that arrives while the reader is not armed is dropped.
        if (this.started) {
            if (this.pendingState == 2) {
                // An empty buffer returns without changing the count, so a header split across
                // calls is finished on the next call.
                if (data.limit - data.position == 0) {
                    z = false;
                } else {
                    // A wrong byte clears started, which drops the rest of the packet and
                    // suppresses its metadata. The count still goes down.
                    if (data.readUnsignedByte() != 32) {
                        this.started = false;
                    }
                    this.pendingState--;
                    z = this.started;
                }
                if (!z) {
                    return;
                }
            }
            if (this.pendingState == 1) {
                if (data.limit - data.position == 0) {
                    z = false;
                } else {
                    if (data.readUnsignedByte() != 0) {
                        this.started = false;
                    }
                    this.pendingState--;
                    z = this.started;
                }
                if (!z) {
                    return;
                }
            }
            // Every output reads from the same start, so the position is reset before each copy.
            // The byte count adds the payload once, not once per output.
            int i = data.position;
            int i2 = data.limit - i;
            for (TrackOutput trackOutput : this.outputs) {
                data.setPosition(i);
                trackOutput.sampleData(i2, data);
            }
            this.sampleBytesWritten += i2;
        }
    }

    @Override
    public final void startPacket(int i, long j) {
        // Packets without the flag bit of value 4 are ignored and leave the state unchanged.
        if ((i & 4) == 0) {
            return;
        }
        this.started = true;
        // An unset time keeps the previous value, so a packet without its own time reuses the last
        // one. After seek, no time is set, so the packet gets no metadata.
        if (j != -9223372036854775807L) {
            this.sampleTimeUs = j;
        }
        this.sampleBytesWritten = 0;
        this.pendingState = 2;
    }

    @Override
    public final void createTracks(ExtractorOutput extractorOutput, ChunkSource.IdGenerator idGenerator) {
        int i = 0;
        while (true) {
            TrackOutput[] trackOutputArr = this.outputs;
            if (i < trackOutputArr.length) {
                ChunkSource.Segment segment = this.descriptions.get(i);
                idGenerator.generateNewId();
                idGenerator.checkIdGenerated();
                // Each output gets a fresh track id from the generator; checkIdGenerated precedes
                // each read of the generated ids.
                TrackOutput track = extractorOutput.track(idGenerator.trackId, 3);
                AudioFormatInfo.Builder builder = new AudioFormatInfo.Builder();
                idGenerator.checkIdGenerated();
                builder.id = idGenerator.formatId;
                builder.sampleMimeType = "application/dvbsubs";
                // The description's init data becomes the format's only init-data entry, alongside
                // its language.
                builder.initData = Collections.singletonList(segment.initData);
                builder.language = segment.language;
                track.format(new AudioFormatInfo(builder));
                trackOutputArr[i] = track;
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public final void packetFinished() {
        if (this.started) {
            if (this.sampleTimeUs != -9223372036854775807L) {
                for (TrackOutput trackOutput : this.outputs) {
                    // Every output receives the same metadata: the packet time, flags 1, the
                    // payload size, offset 0 and a null last argument.
                    trackOutput.sampleMetadata(this.sampleTimeUs, 1, this.sampleBytesWritten, 0, null);
                }
            }
            this.started = false;
        }
    }

    @Override
    public final void seek() {
        this.started = false;
        this.sampleTimeUs = -9223372036854775807L;
    }
}
