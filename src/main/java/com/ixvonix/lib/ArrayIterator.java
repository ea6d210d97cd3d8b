/*
 * Read-only iterator that walks an array by moving index from 0 up to the array length; remove
 * always throws UnsupportedOperationException.
 */
package com.ixvonix.lib;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class ArrayIterator<T> implements Iterator<T>, KMappedMarker {
    public int index;
    public final T[] array;

    public ArrayIterator(T[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public final T next() {
        try {
            return this.array[this.index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // The post-increment has already run when the bounds check fails, so this undoes it;
            // index then stays at array.length, and each later call throws NoSuchElementException
            // again.
            --this.index;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
