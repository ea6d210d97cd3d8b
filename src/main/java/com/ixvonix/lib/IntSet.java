/*
 * Holds a set of int keys in a SparseBooleanArray, built once through Builder and then read by
 * index in ascending key order. Equality and hashing depend on those keys. When h35.a is below 24,
 * both use a key-by-key loop instead of the array's own methods.
 */
package com.ixvonix.lib;

import android.util.SparseBooleanArray;

import androidx.annotation.Nullable;

public final class IntSet {
    public final SparseBooleanArray keys;

    public static final class Builder {
        public boolean built;
        public final SparseBooleanArray keys = new SparseBooleanArray();

        public void add(int i) {
            jd.h(!this.built);
            // append is cheap when keys arrive in ascending order and otherwise inserts in place,
            // so a repeated key is stored only once.
            this.keys.append(i, true);
        }

        public IntSet build() {
            jd.h(!this.built);
            // The new IntSet shares this builder's array rather than copying it.
            this.built = true;
            return new IntSet(this.keys);
        }
    }

    public IntSet(SparseBooleanArray sparseBooleanArray) {
        this.keys = sparseBooleanArray;
    }

    /**
     * Valid indexes run from 0 to size() - 1, and keys are sorted ascending, so index 0 holds the
     * smallest key.
     */
    public int getKeyAt(int i) {
        jd.g(i, size());
        return this.keys.keyAt(i);
    }

    public int size() {
        return this.keys.size();
    }

    @Override // java.lang.Object
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntSet)) {
            return false;
        }
        IntSet intSet = (IntSet) obj;
        if (h35.a < 24) {
            if (size() != intSet.size()) {
                return false;
            }
            for (int i = 0; i < size(); i++) {
                if (getKeyAt(i) != intSet.getKeyAt(i)) {
                    return false;
                }
            }
            return true;
        }
        return this.keys.equals(intSet.keys);
    }

    @Override // java.lang.Object
    public int hashCode() {
        if (h35.a < 24) {
            int size = size();
            for (int i = 0; i < size(); i++) {
                // For keys 3 and 5, the hash starts at the size 2, then becomes 2*31+3 = 65, then
                // 65*31+5 = 2020.
                size = (size * 31) + getKeyAt(i);
            }
            return size;
        }
        return this.keys.hashCode();
    }
}
