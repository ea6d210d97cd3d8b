/*
 * Holds two unrelated routines that share the expectedCount field. parseGradient reads a flat list
 * of numbers from a Lottie JSON reader into a GradientColor: groups of four (position, red, green,
 * blue) for each color stop, then optional (position, opacity) pairs that set each color's alpha
 * by interpolation. read rewrites selected bit fields inside 16-byte blocks of a byte array in
 * place, treating expectedCount as the running offset of data already processed and growing it
 * after every call. Because the field is shared, using one instance for both routines changes what
 * the second one sees.
 */
package com.ixvonix.lib;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.model.content.GradientColor;

import java.io.IOException;
import java.util.ArrayList;

public final class GradientColorParser implements JsonValueParser, BufferReader {
    /**
     * In parseGradient, the number of color stops, with -1 meaning work it out from the array
     * length; in read, the offset of all bytes handled by earlier calls.
     */
    public int expectedCount;

    public GradientColorParser(int expectedCount) {
        this.expectedCount = expectedCount;
    }

    /**
     * Starts at 0, the starting offset read needs.
     */
    public GradientColorParser() {
        this.expectedCount = 0;
    }

    @Override
    public int read(int index, int limit, byte[] data) {
        // Last start at which a whole 16-byte block fits; a trailing partial block is left alone
        // and not counted, so limit 40 processes blocks at 0 and 16 and returns 32.
        int last = index + limit - 16;
        int pos;
        for (pos = index; pos <= last; pos += 16) {
            // The low five bits of the block's first byte index CHUNK_FLAGS; each of the three low
            // bits of the result marks one slot to inspect.
            int template = data[pos] & 0x1f;
            int flags = CHUNK_FLAGS[template];
            // Slots are 41 bits wide after a 5-bit header, so bitOffset takes the values 5, 46 and
            // 87.
            int bitOffset = 5;
            int slot = 0;
            while (slot < 3) {
                if ((flags >>> slot & 1) != 0) {
                    int byteIndex = bitOffset >>> 3;
                    int bitShift = bitOffset & 7;
                    long raw = 0L;
                    // Gathers six bytes little-endian, enough for a 41-bit slot at any bit shift
                    // up to 7 (41 + 7 = 48 bits).
                    for (int k = 0; k < 6; k++) {
                        raw |= (data[pos + byteIndex + k] & 0xffL) << k * 8;
                    }
                    long instruction = raw >>> bitShift;
                    // Only slots with 5 in bits 37–40 and zero in bits 9–11 are rewritten; all
                    // others are left as they are.
                    if ((instruction >>> 37 & 0xfL) == 5L && (instruction >>> 9 & 7L) == 0L) {
                        // Convert the absolute branch target into a relative one.
                        long target = ((((int) (instruction >>> 36) & 1) << 20 | (int) (instruction >>> 13 & 0xfffffL)) << 4)
                                - (expectedCount + pos - index) >>> 4;
                        // Clears the old target bits, inserts the new ones, shifts back into
                        // place, and restores the low bitShift bits from raw, which belong to the
                        // neighbouring bits before the slot.
                        long patched = (instruction & ~0x11ffffe000L | (target & 0xfffffL) << 13 | (target & 0x100000L) << 16) << bitShift
                                | (1 << bitShift) - 1 & raw;
                        for (int k = 0; k < 6; k++) {
                            data[pos + byteIndex + k] = (byte) (int) (patched >>> k * 8);
                        }
                    }
                }
                slot++;
                bitOffset += 41;
            }
        }
        int processedBytes = pos - index;
        // Advancing the offset keeps the next call's rewrites relative to the right absolute
        // position in the stream.
        this.expectedCount += processedBytes;
        return processedBytes;
    }

    @Override
    public Object parseGradient(LottieJsonReader reader, float scale) throws IOException {
        ArrayList list = new ArrayList();
        // The numbers may come wrapped in an array or bare; the wrapper is opened and closed only
        // when present.
        boolean isArray = reader.peekToken() == 1;
        if (isArray) {
            reader.beginArray();
        }
        while (reader.hasNext()) {
            list.add(Float.valueOf((float) reader.nextDouble()));
        }
        if (isArray) {
            reader.endArray();
        }
        // With -1 the stop count comes from the length, e.g. 12 values give 3 stops.
        if (this.expectedCount == -1) {
            this.expectedCount = list.size() / 4;
        }
        float[] positions = new float[this.expectedCount];
        int[] colors = new int[this.expectedCount];
        int red = 0;
        int green = 0;
        // Each channel in 0..1 is scaled to 0..255 (0.5 gives 127); red and green are held until
        // the fourth value completes the stop, which starts fully opaque.
        for (int i2 = 0; i2 < this.expectedCount * 4; i2++) {
            int i3 = i2 / 4;
            double value = ((Float) list.get(i2)).floatValue();
            int i4 = i2 % 4;
            if (i4 == 0) {
                positions[i3] = (float) value;
            } else if (i4 == 1) {
                red = (int) (value * 255.0d);
            } else if (i4 == 2) {
                green = (int) (value * 255.0d);
            } else if (i4 == 3) {
                colors[i3] = Color.argb(255, red, green, (int) (value * 255.0d));
            }
        }
        GradientColor gradientColor = new GradientColor(positions, colors);
        // Any values after the color stops are (position, opacity) pairs.
        int index = this.expectedCount * 4;
        if (list.size() > index) {
            int size = (list.size() - index) / 2;
            double[] opacityPositions = new double[size];
            double[] opacities = new double[size];
            int count = 0;
            for (; index < list.size(); index++) {
                // The color values end on a multiple of 4, so each pair starts at an even index:
                // even holds the position, odd the opacity.
                if (index % 2 == 0) {
                    opacityPositions[count] = ((Float) list.get(index)).floatValue();
                } else {
                    opacities[count] = ((Float) list.get(index)).floatValue();
                    count++;
                }
            }
            for (int i5 = 0; i5 < gradientColor.getSize(); i5++) {
                int color = gradientColor.getColors()[i5];
                double position = gradientColor.getPositions()[i5];
                int i7 = 1;
                double alpha;
                while (true) {
                    // A color past the last opacity stop, or a list with a single pair, takes the
                    // last opacity.
                    if (i7 >= size) {
                        alpha = opacities[size - 1] * 255.0d;
                        break;
                    }
                    double startPosition = opacityPositions[i7 - 1];
                    double endPosition = opacityPositions[i7];
                    // Skips pairs that end before this color's position.
                    if (!(endPosition >= position)) {
                        i7++;
                        continue;
                    }
                    // Example: a color at 0.5 between opacity stops (0, 1.0) and (1, 0.0) gets (0
                    // − 1) × 0.5 + 1 = 0.5, so alpha 127.5, cut to 127.
                    double startOpacity = opacities[i7 - 1];
                    double endOpacity = opacities[i7];
                    PointF sharedPoint = LottieMathUtils.sharedPoint;
                    // Linear interpolation of the opacity between the two surrounding stops.
                    alpha = ((endOpacity - startOpacity) * ((position - startPosition) / (endPosition - startPosition)) + startOpacity) * 255.0d;
                    break;
                }
                // Keeps the stop's red, green and blue and replaces only its alpha.
                gradientColor.getColors()[i5] = Color.argb((int) alpha, Color.red(color), Color.green(color), Color.blue(color));
            }
        }
        return gradientColor;
    }

    /**
     * Indexed by a 5-bit value, so it holds 32 entries.
     */
    public static final int CHUNK_FLAGS[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 4, 6, 6, 0, 0, 7, 7, 4, 4, 0, 0, 4, 4, 0, 0};
}
