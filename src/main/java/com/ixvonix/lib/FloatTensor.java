/*
 * Zero-filled float buffer sized to the product of its dimensions; for example, {2,3,4} gives 24
 * slots and an empty array gives one.
 */
package com.ixvonix.lib;

public final class FloatTensor {
    public int size;
    public int[] dimensions;
    public float[] data;

    public FloatTensor(int[] dimensions) {
        this.dimensions = dimensions;
        int size = 1;
        for (int d : dimensions) {
            size *= d;
        }
        this.size = size;
        this.data = new float[size];
    }
}
