package com.ixvonix.lib;

import java.util.Collection;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

/** Kotlin's collection helpers in the forms the decompiled callers use. */
public final class CollectionUtils {
    private CollectionUtils() {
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
