package com.ixvonix.lib;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class ShortArrayBuilder extends hh3<short[]> {
    public short[] buffer;
    public int size;

    /**
     * The array is taken without copying, and all of it counts as filled; capacity is then raised
     * to at least 10.
     */
    public ShortArrayBuilder(short[] bufferWithData) {
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.buffer = bufferWithData;
        this.size = bufferWithData.length;
        b(10);
    }

    // Returns a copy of the filled part of the buffer.
    @Override
    public Object a() {
        short[] result = Arrays.copyOf(this.buffer, this.size);
        Intrinsics.checkNotNullExpressionValue(result, "copyOf(this, newSize)");
        return result;
    }

    // Grows the buffer to at least the required capacity, at least doubling it.
    @Override
    public void b(int requiredCapacity) {
        short[] buffer = this.buffer;
        if (buffer.length < requiredCapacity) {
            // A length of 10 with 15 required grows to 20; with 50 required it grows to 50.
            short[] newBuffer = Arrays.copyOf(buffer, requiredCapacity < buffer.length * 2 ? buffer.length * 2 : requiredCapacity);
            Intrinsics.checkNotNullExpressionValue(newBuffer, "copyOf(this, newSize)");
            this.buffer = newBuffer;
        }
    }

    // Returns the number of stored elements.
    @Override
    public int d() {
        return this.size;
    }
}
