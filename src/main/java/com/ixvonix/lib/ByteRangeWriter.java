package com.ixvonix.lib;

/**
 * Writes a range of the input bytes as 8-bit values, each run preceded by a 5-bit marker and the byte count.
 */
public final class ByteRangeWriter extends ChainedWriter {
    public final short start;
    public final short length;

    /**
     * @param parent The previous writer.
     * @param start  The starting index of the segment.
     * @param length The number of bytes in the segment.
     */
    public ByteRangeWriter(ChainedWriter parent, int start, int length) {
        super(parent);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public final void writeTo(BitSink output, byte[] input) {
        int o = 0;
        while (o < length) {
            // A header goes before byte 0, and for 32 to 62 bytes also before byte 31. For
            // example, 40 bytes give counts 31 then 9. Above 62 bytes, a single header carries
            // length minus 31 in 16 bits.
            if (o == 0 || (o == 31 && length <= 62)) {
                output.appendBits(31, 5);
                if (length > 62) {
                    output.appendBits(length - 31, 16);
                } else if (o == 0) {
                    output.appendBits(Math.min(length, 31), 5);
                } else {
                    output.appendBits(length - 31, 5);
                }
            }
            output.appendBits(input[this.start + o], 8);
            o++;
        }
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("<");
        b.append((int) start);
        b.append("::");
        // Shows an inclusive range: start 10 with length 4 prints <10::13>.
        b.append((int) (start + length - 1));
        b.append(">");
        return b.toString();
    }
}
