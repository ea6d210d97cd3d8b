/*
 * Orders Charset objects by comparing their CharsetUtils.sortKey values through
 * AdapterFactory.compareValues; an element that is not a Charset fails the cast.
 */
package com.ixvonix.lib;

import java.nio.charset.Charset;
import java.util.Comparator;

public final class CharsetComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T obj, T obj2) {
        Charset charset = (Charset) obj;
        Charset charset2 = (Charset) obj2;
        return AdapterFactory.compareValues(CharsetUtils.sortKey(charset), CharsetUtils.sortKey(charset2));
    }
}
