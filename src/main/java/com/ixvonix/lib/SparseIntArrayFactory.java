/*
 * A shared zero-argument function that returns a fresh, empty SparseIntArray on each call, so
 * callers never share one instance.
 */
package com.ixvonix.lib;

import android.util.SparseIntArray;

public final class SparseIntArrayFactory extends v72 implements ad1 {
    public static final SparseIntArrayFactory INSTANCE = new SparseIntArrayFactory();

    public SparseIntArrayFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new SparseIntArray();
    }
}
