/*
 * Sorts BitmapPair items by their Float second value, largest first, because the two arguments
 * reach compareValues in swapped order.
 */
package com.ixvonix.lib;

import java.util.Comparator;

public final class FloatFieldDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return AdapterFactory.compareValues((Float) ((BitmapPair) t2).second, (Float) ((BitmapPair) t).second);
    }
}
