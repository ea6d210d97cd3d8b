/*
 * Live view of the values of a BackingHashMap. size, contains and isEmpty read straight from the
 * map, and iteration uses the map's values iterator. A removal deletes the whole entry that holds
 * the value. Adding is not supported, since a value alone has no key. remove, removeAll and
 * retainAll call checkIsMutable before they change anything.
 */
package com.ixvonix.lib;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class MapValuesView<V> extends AbstractCollection<V> implements MutableCollectionMarker {
    public final BackingHashMap<?, V> backing;

    public MapValuesView(BackingHashMap<?, V> backing) {
        super();
        Intrinsics.checkNotNullParameter(backing, "backing");
        this.backing = backing;
    }

    @Override
    public final boolean add(V element) {
        // Always throws, because a value on its own cannot make a map entry.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection<? extends V> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // The null check runs first, so a null argument fails with the null-check error and not
        // this one.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        backing.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return backing.containsValue(element);
    }

    @Override
    public final boolean isEmpty() {
        return backing.isEmpty();
    }

    @Override
    public final Iterator<V> iterator() {
        return new BackingHashMap.ValuesIterator<>(backing);
    }

    @Override
    public final boolean remove(Object element) {
        BackingHashMap<?, V> backingHashMap = backing;
        backingHashMap.checkIsMutable();
        // Scan slots from the end for a live entry holding the element.
        int index = backingHashMap.length;
        int foundIndex;
        while (true) {
            foundIndex = -1;
            if (--index < 0) {
                break;
            }
            // A negative presence value marks a slot with no live entry, so the slot is skipped.
            if (backingHashMap.presenceArray[index] < 0) {
                continue;
            }
            V[] values = backingHashMap.valuesArray;
            Intrinsics.checkNotNull(values);
            if (Intrinsics.areEqual(values[index], element)) {
                foundIndex = index;
                break;
            }
        }
        // The backward scan means only the highest-index match is removed. Example: values A, B, A
        // in slots 0 to 2 remove slot 2 and keep slot 0.
        if (foundIndex < 0) {
            return false;
        }
        backingHashMap.removeKeyAt(foundIndex);
        return true;
    }

    @Override
    public final boolean removeAll(Collection<? extends Object> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        backing.checkIsMutable();
        // AbstractCollection removes matches through the iterator, one entry at a time.
        return super.removeAll(elements);
    }

    @Override
    public final boolean retainAll(Collection<? extends Object> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        backing.checkIsMutable();
        return super.retainAll(elements);
    }

    @Override
    public final int size() {
        // Reads the map's size field directly, with no copying.
        return backing.size;
    }
}
