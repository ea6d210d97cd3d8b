/*
 * Version number made of a sequence of ints, with a CURRENT constant of 1.0.7. Reader builds a
 * Version from a binary stream.
 */
package com.ixvonix.lib;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public final class Version extends BaseVersion {
    /**
     * Components run from most to least significant: 1, 0, 7.
     */
    public static final Version CURRENT = new Version(1, 0, 7);

    static {
        new Version();
    }

    public Version(int... iArr) {
        // The varargs array is copied, so later changes to the caller's array do not affect this
        // version.
        super(Arrays.copyOf(iArr, iArr.length));
    }

    public static final class Reader {
        // Reads a count followed by that many version numbers.
        public static Version readFrom(InputStream inputStream) throws IOException {
            // DataInputStream reads each int as four big-endian bytes.
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            IntStepRange range = new IntRange2(1, dataInputStream.readInt());
            // The range's size is only used as the initial capacity of the list.
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
            IntRangeIterator it = range.iterator();
            while (it.hasMore) {
                // The loop index is not used; each step just reads the next int from the stream.
                it.nextInt();
                arrayList.add(Integer.valueOf(dataInputStream.readInt()));
            }
            int[] ints = ListUtils.toIntArray(arrayList);
            // For example, a stream holding 3, 1, 0, 7 yields the same components as CURRENT.
            return new Version(Arrays.copyOf(ints, ints.length));
        }
    }
}
