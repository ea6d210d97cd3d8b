package com.ixvonix.lib;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Kotlin's list helpers in the forms the decompiled callers use. */
public final class ListIndexUtils {
    private ListIndexUtils() {
    }

    /** The index in the backing list of a reversed view's index; outside the list it throws. */
    public static int reverseIndex(int index, List<?> list) {
        int lastIndex = list.size() - 1;
        if (index < 0 || index > lastIndex) {
            throw new IndexOutOfBoundsException("Element index " + index + " must be in range [0.." + lastIndex + "].");
        }
        return lastIndex - index;
    }

    public static <T> boolean removeAll(List<T> list, Function1<? super T, Boolean> predicate) {
        return kotlin.collections.CollectionsKt.removeAll(list, predicate);
    }
}
