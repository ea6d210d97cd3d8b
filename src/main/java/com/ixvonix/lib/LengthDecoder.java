/*
 * Decodes an LZMA match length with the shared range decoder: two choice bits pick one of three
 * bit trees, giving lengths 2–9, 10–17 or 18–273. decode relies on reset having first set every
 * probability to its starting value.
 */
package com.ixvonix.lib;

import java.io.IOException;

public final class LengthDecoder {
    public final short[] choice;
    public final short[] highCoder;
    public final LzmaDecoder rangeDecoder;
    public final short[][] lowCoders;
    public final short[][] midCoders;

    public LengthDecoder(LzmaDecoder decoder) {
        rangeDecoder = decoder;
        choice = new short[2];
        // Sixteen rows, one per position state, so posState must be below 16; each row of 8
        // entries is a 3-bit tree.
        lowCoders = new short[16][8];
        midCoders = new short[16][8];
        highCoder = new short[256];
    }

    public final int decode(int posState) throws IOException {
        if (this.rangeDecoder.bitDecoder.decodeBit(this.choice, 0) == 0) {
            return rangeDecoder.bitDecoder.decodeBitTree(this.lowCoders[posState]) + 2;
        } else {
            // For example, choice bits 1 then 0 and a mid-tree value of 5 give 5 + 2 + 8 = 15.
            return rangeDecoder.bitDecoder.decodeBit(this.choice, 1) == 0
                    ? rangeDecoder.bitDecoder.decodeBitTree(this.midCoders[posState]) + 2 + 8
                    : rangeDecoder.bitDecoder.decodeBitTree(this.highCoder) + 2 + 8 + 8;
        }

    }


    public final void reset() {
        ProbabilityUtils.initProbabilities(this.choice);
        for (int index = 0; index < this.lowCoders.length; ++index) {
            ProbabilityUtils.initProbabilities(this.lowCoders[index]);
        }

        for (int index = 0; index < this.lowCoders.length; ++index) {
            ProbabilityUtils.initProbabilities(this.midCoders[index]);
        }

        ProbabilityUtils.initProbabilities(this.highCoder);
    }
}
