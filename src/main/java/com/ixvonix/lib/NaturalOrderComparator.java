/*
 * Singleton comparator that orders values by their own compareTo. Both arguments must be
 * Comparable, or a ClassCastException is thrown.
 */
package com.ixvonix.lib;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object other) {
        return ((Comparable) obj).compareTo((Comparable) other);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        // Returns a shared reverse-order singleton rather than wrapping this instance.
        return (Comparator<Comparable<Object>>) (Comparator) ReverseOrderComparator.INSTANCE;
    }
}
