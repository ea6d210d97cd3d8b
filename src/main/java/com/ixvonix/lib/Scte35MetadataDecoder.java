/*
 * Decodes one SCTE-35 splice info section into a Metadata holding a single splice command, or an
 * empty Metadata for command types it does not handle. A BitReader walks the fixed header for the
 * 33-bit PTS adjustment, the command length and the command type. A ByteReader over the same bytes
 * skips that header and reads the command body. A TimestampAdjuster kept across calls is applied
 * to insert and time-signal times, and it is replaced when the input's offsetUs no longer matches
 * it. Both readers and the adjuster are reused fields, so one instance must not decode two buffers
 * at the same time.
 */
package com.ixvonix.lib;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Scte35MetadataDecoder extends AbstractDecoder {
    public final ByteReader byteReader = new ByteReader();
    public final BitReader bitReader = new BitReader();
    public TimestampAdjuster adjuster;

    @Override
    public final Metadata parseMetadata(MetadataInput input, ByteBuffer buffer) {
        // The cached adjuster is kept only if the value read from its b field, under its lock,
        // equals input.offsetUs. A null adjuster or a mismatch builds a new one from input.timeUs
        // and calls a(timeUs - offsetUs) on it.
        TimestampAdjuster timestampAdjuster = this.adjuster;
        boolean adjusterMatches = false;
        if (timestampAdjuster != null) {
            long adjusterOffset;
            synchronized (timestampAdjuster) {
                adjusterOffset = timestampAdjuster.b;
            }
            adjusterMatches = input.offsetUs == adjusterOffset;
        }
        if (!adjusterMatches) {
            TimestampAdjuster timestampAdjuster2 = new TimestampAdjuster(input.timeUs);
            this.adjuster = timestampAdjuster2;
            timestampAdjuster2.a(input.timeUs - input.offsetUs);
        }
        // buffer.array() only works for a ByteBuffer backed by an accessible array, and both
        // readers are reset to that array up to buffer.limit().
        byte[] data = buffer.array();
        int limit = buffer.limit();
        this.byteReader.reset(data, limit);
        BitReader bitReader = this.bitReader;
        bitReader.reset(data, limit);
        // After 39 header bits, the adjustment is built from 1 + 32 bits into a 33-bit long. For
        // example, a top bit of 1 with a low word of 0x10 gives 4294967312. The 0xFFFFFFFFL mask
        // stops a negative int from readBits(32) from sign-extending into the high bits.
        bitReader.skipBits(39);
        long ptsAdjustment = (long) bitReader.readBits(1) << 32 | (bitReader.readBits(32) & 0xFFFFFFFFL);
        this.bitReader.skipBits(20);
        int commandLength = this.bitReader.readBits(12);
        int commandType = this.bitReader.readBits(8);
        // The bit fields consumed so far total 39 + 33 + 20 + 12 + 8 = 112 bits, exactly 14 bytes.
        // Skipping 14 bytes therefore puts the ByteReader on the first byte of the command body.
        this.byteReader.skipBytes(14);
        SpliceCommand command = null;
        // Type 0 gives SpliceNullCommand, 255 gives PrivateCommand, 4 gives SpliceScheduleCommand,
        // 5 gives SpliceInsertCommand and 6 gives TimeSignalCommand. Any other type leaves command
        // null.
        if (commandType != 0) {
            if (commandType != 255) {
                if (commandType != 4) {
                    if (commandType != 5) {
                        if (commandType == 6) {
                            ByteReader byteReader = this.byteReader;
                            TimestampAdjuster timestampAdjuster3 = this.adjuster;
                            // TimeSignalCommand.a reads the splice time from the body using
                            // ptsAdjustment, and passing it through the adjuster's b method gives
                            // the second time stored with it.
                            long spliceTime = TimeSignalCommand.a(ptsAdjustment, byteReader);
                            long adjustedTime = timestampAdjuster3.b(spliceTime);
                            command = new TimeSignalCommand(spliceTime, adjustedTime);
                        }
                    } else {
                        ByteReader byteReader = this.byteReader;
                        TimestampAdjuster timestampAdjuster3 = this.adjuster;
                        long eventId = byteReader.readUnsignedInt();
                        // Only the top bit of this byte is read as the cancel flag. A cancelled
                        // event reads no further bytes and keeps the sentinel times, false flags
                        // and zero counts.
                        boolean eventCancelled = (byteReader.readUnsignedByte() & 128) != 0;
                        List components = Collections.emptyList();
                        long spliceTime;
                        boolean outOfNetwork;
                        boolean programSplice;
                        boolean spliceImmediate;
                        boolean autoReturn;
                        long breakDuration;
                        int programId;
                        int availNum;
                        int availsExpected;
                        if (!eventCancelled) {
                            // Only the top four bits of the flag byte are read; the lower four
                            // have no effect.
                            int flags = byteReader.readUnsignedByte();
                            outOfNetwork = (flags & 128) != 0;
                            programSplice = (flags & 64) != 0;
                            boolean hasDuration = (flags & 32) != 0;
                            spliceImmediate = (flags & 16) != 0;
                            // A splice time is read only for a program splice that is not
                            // immediate. In every other case the sentinel is kept and no bytes are
                            // consumed.
                            spliceTime = programSplice && !spliceImmediate
                                    ? TimeSignalCommand.a(ptsAdjustment, byteReader) : -9223372036854775807L;
                            // A component list is read only when the program splice flag is off.
                            // It is a count byte, then per component a tag byte plus a time unless
                            // splice-immediate is set. For example, a count of 2 with immediate
                            // set consumes 3 bytes.
                            if (!programSplice) {
                                int componentCount = byteReader.readUnsignedByte();
                                ArrayList componentList = new ArrayList(componentCount);
                                for (int i = 0; i < componentCount; i++) {
                                    int componentTag = byteReader.readUnsignedByte();
                                    long componentTime = !spliceImmediate
                                            ? TimeSignalCommand.a(ptsAdjustment, byteReader) : -9223372036854775807L;
                                    componentList.add(new SpliceInsertCommand.b(componentTag, componentTime, timestampAdjuster3.b(componentTime)));
                                }
                                components = componentList;
                            }
                            // The duration is a 33-bit value formed from the low bit of the flag
                            // byte and the next 32 bits. It is multiplied by 1000 before dividing
                            // by 90, so the integer division does not lose precision; for example,
                            // 90000 becomes 1000000. The flag byte's top bit sets autoReturn.
                            if (hasDuration) {
                                long durationFlags = byteReader.readUnsignedByte();
                                autoReturn = (128 & durationFlags) != 0;
                                breakDuration = ((((durationFlags & 1) << 32) | byteReader.readUnsignedInt()) * 1000) / 90;
                            } else {
                                autoReturn = false;
                                breakDuration = -9223372036854775807L;
                            }
                            // Every non-cancelled event ends with a two-byte program id followed
                            // by two single bytes, read in this fixed order.
                            programId = byteReader.readUnsignedShort();
                            availNum = byteReader.readUnsignedByte();
                            availsExpected = byteReader.readUnsignedByte();
                        } else {
                            spliceTime = -9223372036854775807L;
                            outOfNetwork = false;
                            programSplice = false;
                            spliceImmediate = false;
                            autoReturn = false;
                            breakDuration = -9223372036854775807L;
                            programId = 0;
                            availNum = 0;
                            availsExpected = 0;
                        }
                        command = new SpliceInsertCommand(eventId, eventCancelled, outOfNetwork, programSplice, spliceImmediate, spliceTime, timestampAdjuster3.b(spliceTime), components, autoReturn, breakDuration, programId, availNum, availsExpected);
                    }
                } else {
                    ByteReader byteReader2 = this.byteReader;
                    // A schedule holds eventCount events parsed like a splice insert. Its times
                    // are raw 32-bit values from readUnsignedInt and are never passed through the
                    // adjuster or ptsAdjustment.
                    int eventCount = byteReader2.readUnsignedByte();
                    ArrayList events = new ArrayList(eventCount);
                    for (int i2 = 0; i2 < eventCount; i2++) {
                        long eventId = byteReader2.readUnsignedInt();
                        boolean eventCancelled = (byteReader2.readUnsignedByte() & 128) != 0;
                        ArrayList components = new ArrayList();
                        boolean outOfNetwork;
                        boolean programSplice;
                        long utcSpliceTime;
                        boolean autoReturn;
                        long breakDuration;
                        int programId;
                        int availNum;
                        int availsExpected;
                        if (!eventCancelled) {
                            int flags = byteReader2.readUnsignedByte();
                            outOfNetwork = (flags & 128) != 0;
                            programSplice = (flags & 64) != 0;
                            boolean hasDuration = (flags & 32) != 0;
                            // A program splice always reads a time here, because this layout has
                            // no splice-immediate bit.
                            utcSpliceTime = programSplice ? byteReader2.readUnsignedInt() : -9223372036854775807L;
                            if (!programSplice) {
                                int componentCount = byteReader2.readUnsignedByte();
                                components = new ArrayList(componentCount);
                                for (int i3 = 0; i3 < componentCount; i3++) {
                                    int componentTag = byteReader2.readUnsignedByte();
                                    long componentTime = byteReader2.readUnsignedInt();
                                    components.add(new SpliceScheduleCommand.b(componentTag, componentTime));
                                }
                            }
                            if (hasDuration) {
                                long durationFlags = byteReader2.readUnsignedByte();
                                autoReturn = (128 & durationFlags) != 0;
                                breakDuration = ((((durationFlags & 1) << 32) | byteReader2.readUnsignedInt()) * 1000) / 90;
                            } else {
                                autoReturn = false;
                                breakDuration = -9223372036854775807L;
                            }
                            programId = byteReader2.readUnsignedShort();
                            availNum = byteReader2.readUnsignedByte();
                            availsExpected = byteReader2.readUnsignedByte();
                        } else {
                            outOfNetwork = false;
                            programSplice = false;
                            utcSpliceTime = -9223372036854775807L;
                            autoReturn = false;
                            breakDuration = -9223372036854775807L;
                            programId = 0;
                            availNum = 0;
                            availsExpected = 0;
                        }
                        events.add(new SpliceScheduleCommand.c(eventId, eventCancelled, outOfNetwork, programSplice, components, utcSpliceTime, autoReturn, breakDuration, programId, availNum, availsExpected));
                    }
                    command = new SpliceScheduleCommand(events);
                }
            } else {
                ByteReader byteReader3 = this.byteReader;
                long identifier = byteReader3.readUnsignedInt();
                // The command length includes the 4-byte identifier just read, so the rest is
                // payload. For example, a length of 10 leaves 6 payload bytes.
                int payloadLength = commandLength - 4;
                byte[] payload = new byte[payloadLength];
                byteReader3.readBytes(payload, 0, payloadLength);
                command = new PrivateCommand(identifier, payload, ptsAdjustment);
            }
        } else {
            command = new SpliceNullCommand();
        }
        // An unhandled command type arrives here as null and yields a Metadata with no entries
        // rather than an error.
        if (command == null) {
            return new Metadata(new Metadata.Entry[0]);
        }
        return new Metadata(new Metadata.Entry[]{command});
    }
}
