/*
 * Rewrites Thumb BL instruction pairs in place, subtracting each pair's running stream offset from
 * its target, and advances position by the bytes consumed so later buffers continue the offset.
 */
package com.ixvonix.lib;

public final class ThumbBlConverter implements BranchConverter, BufferReader {
    public ThumbBlConverter(int pos) {
        position = pos;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public ThumbBlConverter() {
        position = 4;
    }

    @Override
    public void reset() {

    }

    @Override
    public int read(int pos, int size, byte[] buffer) {
        // The scan stops four bytes before the end so each pair fits; with size under 4 nothing
        // changes and 0 is returned.
        int end = pos + size - 4;
        int i = pos;
        int p = position;
        for (i = pos; i <= end; i += 2) {
            // BL 11110xxxxxxxxxxx 11111xxxxxxxxxxx
            if ((buffer[i + 1] & 0xF8) == 0xF0 && (buffer[i + 3] & 0xF8) == 0xF8) {
                int src = ((buffer[i + 1] & 0x7) << 19) | ((buffer[i] & 0xFF) << 11) | ((buffer[i + 3] & 0x7) << 8)
                        | (buffer[i + 2] & 0xFF);
                // Change msb to make it overflow
                src <<= 1;
                // Example with position 4, pos 0, i 0 and bytes 02 F0 00 F8: src is 4096, doubled
                // 8192, minus 4 gives 8188, halved 4094, and the bytes are written back as 01 F0
                // FE FF.
                int dst = src - (i + p - pos);
                dst >>>= 1;
                buffer[i + 1] = (byte) (0xF0 | ((dst >>> 19) & 0x7));
                buffer[i] = (byte) (dst >>> 11);
                buffer[i + 3] = (byte) (0xF8 | ((dst >>> 8) & 0x7));
                buffer[i + 2] = (byte) dst;
                // Together with the loop step, this skips the matched second halfword. Unmatched
                // trailing bytes are left out of the returned count for the next call.
                i += 2;
            }
        }
        i -= pos;
        position += i;
        return i;
    }

    public int position;
}
