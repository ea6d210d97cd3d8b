/*
 * Reads Opus packets from an Ogg stream. The head packet yields the track format, the tags packet
 * adds comment metadata once, and each audio packet's granule count comes from its first two
 * bytes. readHeaders returns true while header packets are consumed and false at the first other
 * packet. streamReset records that the tags packet was handled and is cleared by reset(true).
 */
package com.ixvonix.lib;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.ArrayList;
import java.util.Arrays;

public final class OpusPacketReader extends OggStreamReader {
    public static final byte[] OPUS_HEAD_SIGNATURE = {79, 112, 117, 115, 72, 101, 97, 100};
    public static final byte[] OPUS_TAGS_SIGNATURE = {79, 112, 117, 115, 84, 97, 103, 115};
    public boolean streamReset;

    // Checks whether the unread bytes start with the signature without moving the read position.
    public static boolean startsWithSignature(PacketBuffer buffer, byte[] signature) {
        int position = buffer.position;
        // A buffer holding fewer unread bytes than the signature cannot match, and nothing is read
        // from it.
        if (buffer.limit - position < signature.length) {
            return false;
        }
        byte[] header = new byte[signature.length];
        buffer.readBytes(header, 0, signature.length);
        buffer.setPosition(position);
        return Arrays.equals(header, signature);
    }

    @Override
    public final long getGranuleCount(PacketBuffer buffer) {
        byte[] data = buffer.data;
        // The duration from the first byte and the second (0 for a one-byte packet) is scaled by
        // sampleRate. For example, 20000 times 48000 divided by 1000000 gives 960.
        return (((long) OpusHelper.packetDurationUs(data[0], data.length > 1 ? data[1] : (byte) 0)) * ((long) this.sampleRate)) / 1000000;
    }

    @Override
    public final boolean readHeaders(PacketBuffer buffer, long position, OggStreamReader.HeaderState headerState) throws MalformedDataException {
        if (startsWithSignature(buffer, OPUS_HEAD_SIGNATURE)) {
            // Copies only the filled part, up to limit. The channel count at index 9 is read
            // unsigned, in the range 0 to 255.
            byte[] header = Arrays.copyOf(buffer.data, buffer.limit);
            int channelCount = header[9] & 255;
            ArrayList initData = OpusHelper.buildInitData(header);
            // An existing format is kept unchanged, so a repeated head packet still counts as a
            // header but rebuilds nothing.
            if (headerState.format != null) {
                return true;
            }
            TrackFormat.Builder builder = new TrackFormat.Builder();
            builder.mimeType = "audio/opus";
            builder.channelCount = channelCount;
            builder.sampleRate = 48000;
            builder.initData = initData;
            headerState.format = new TrackFormat(builder);
            return true;
        } else if (!startsWithSignature(buffer, OPUS_TAGS_SIGNATURE)) {
            AppUtils2.checkStateNotNull(headerState.format);
            return false;
        } else {
            AppUtils2.checkStateNotNull(headerState.format);
            // Only the first tags packet since the last header reset is parsed; later ones are
            // accepted as headers and ignored.
            if (this.streamReset) {
                return true;
            }
            this.streamReset = true;
            // Skips the 8 signature bytes so comment parsing starts right after them.
            buffer.skipBytes(8);
            Metadata metadata = VorbisCommentParser.toMetadata(com.google.common.collect.f.q(VorbisCommentParser.readCommentHeader(buffer, false, false).comments));
            if (metadata == null) {
                return true;
            }
            TrackFormat format = headerState.format;
            TrackFormat.Builder formatBuilder = new TrackFormat.Builder(format);
            Metadata existing = headerState.format.metadata;
            if (existing != null) {
                metadata = metadata.a(existing.b);
            }
            formatBuilder.metadata = metadata;
            headerState.format = new TrackFormat(formatBuilder);
            return true;
        }
    }

    @Override
    public final void reset(boolean headerData) {
        super.reset(headerData);
        // Only a reset that includes header data lets the next tags packet be parsed again.
        if (headerData) {
            this.streamReset = false;
        }
    }
}
