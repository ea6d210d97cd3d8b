/*
 * Reads Ogg page headers from an extractor input by peeking. populate fills the header fields and
 * segment table for the page at the current position. skipToNextPage skips one byte at a time
 * until the capture pattern appears. The scratch buffer and fields are reused between calls, so
 * each populate overwrites the values of the previous page.
 */
package com.ixvonix.lib;

import com.google.android.exoplayer2.util.Assertions;

import java.io.EOFException;
import java.io.IOException;

public final class OggPageHeader {
    public long granulePosition;
    public int pageSegmentCount;
    public int headerSize;
    public int bodySize;
    public int type;
    /**
     * Sized 255 because the segment count is read from a single unsigned byte, so it can never
     * exceed 255 entries.
     */
    public final int[] segmentTable = new int[255];
    public final ParsableBytes scratch = new ParsableBytes(255);

    public final boolean populate(BufferedExtractorInput input, boolean quiet) throws IOException {
        this.type = 0;
        this.granulePosition = 0L;
        this.pageSegmentCount = 0;
        this.headerSize = 0;
        this.bodySize = 0;
        // 27 is the byte length of the fixed fields read below: 4 + 1 + 1 + 8 + 4 + 4 + 4 + 1.
        scratch.reset(27);

        boolean hasHeader;
        try {
            // In quiet mode, a short input gives false (or an EOFException mapped to false)
            // instead of an exception.
            hasHeader = input.peekFully(scratch.data, 0, 27, quiet);
        } catch (EOFException e) {
            if (quiet) {
                hasHeader = false;
            } else {
                throw e;
            }
        }

        // 1332176723 is the "OggS" capture pattern
        if (hasHeader && scratch.readUnsignedInt() == 1332176723L) {
            // Any revision byte other than 0 is rejected: quiet mode returns false, and otherwise
            // a malformed-container failure is thrown.
            if (scratch.readUnsignedByte() != 0) {
                if (quiet) {
                    return false;
                }
                throw ParseFailure.malformedContainer("unsupported bit stream revision");
            }

            type = scratch.readUnsignedByte();
            granulePosition = scratch.readLittleEndianLong();
            // Three 32-bit fields are read past without being stored.
            scratch.readLittleEndianUnsignedInt();
            scratch.readLittleEndianUnsignedInt();
            scratch.readLittleEndianUnsignedInt();
            pageSegmentCount = scratch.readUnsignedByte();
            // Example: 3 segments give a headerSize of 30.
            headerSize = pageSegmentCount + 27;
            scratch.reset(pageSegmentCount);

            try {
                hasHeader = input.peekFully(scratch.data, 0, pageSegmentCount, quiet);
            } catch (EOFException e) {
                if (quiet) {
                    hasHeader = false;
                } else {
                    throw e;
                }
            }

            if (!hasHeader) {
                return false;
            }

            // bodySize is the sum of the segment lengths. Example: segments 255, 255 and 10 give
            // 520.
            for (int i = 0; i < pageSegmentCount; i++) {
                segmentTable[i] = scratch.readUnsignedByte();
                bodySize += segmentTable[i];
            }
            return true;
        }
        // Reached when the 27 bytes could not be peeked or the capture pattern did not match.
        return false;
    }

    public final boolean skipToNextPage(BufferedExtractorInput input, long endPosition) throws IOException {
        // The scan requires that no peeked bytes are pending ahead of the read position.
        Assertions.checkArgument(input.position == input.getPeekPosition());
        scratch.reset(4);

        boolean reachedEnd;
        do {
            // -1 means there is no limit. Otherwise scanning stops once fewer than 4 bytes remain
            // before endPosition, because a full pattern can no longer fit.
            if (endPosition != -1L && input.position + 4L >= endPosition) {
                break;
            }

            boolean hasData;
            try {
                hasData = input.peekFully(scratch.data, 0, 4, true);
            } catch (EOFException e) {
                hasData = false;
            }

            if (!hasData) {
                break;
            }

            scratch.setPosition(0);
            // Same capture-pattern value that populate checks. Only non-matching bytes are
            // skipped, so on a match the read position sits at the pattern's first byte.
            if (scratch.readUnsignedInt() == 1332176723L) {
                input.peekBufferPosition = 0;
                return true;
            }

            input.skipFully(1);
        } while (true);

        // Without a match, the remaining bytes up to endPosition, or to the end of input when
        // there is no limit, are skipped one at a time, and false is returned.
        do {
            reachedEnd = false;
            if (endPosition != -1L && input.position >= endPosition) {
                break;
            }

            if (input.skip(1) == -1) {
                reachedEnd = false;
                break;
            }
        } while (true);

        return reachedEnd;
    }
}
