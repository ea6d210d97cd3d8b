package com.ixvonix.lib;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

/** Kotlin's collection helpers in the forms the decompiled callers use. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> boolean contains(Iterable<? extends T> items, T element) {
        return CollectionsKt.contains(items, element);
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** The element at the index, or null outside the list. */
    public static <T> T getOrNull(int index, List<? extends T> list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static <T> List<T> sortedWith(Comparator<? super T> comparator, Iterable<? extends T> items) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    public static long[] toLongArray(Collection<Long> items) {
        return CollectionsKt.toLongArray(items);
    }

    /** The collection's size, or the default for an iterable that is no collection. */
    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    public static <T> Sequence<T> asSequence(Iterable<? extends T> items) {
        return CollectionsKt.asSequence((Iterable<T>) items);
    }
}
