/*
 * A live entry-set view over a BackingHashMap. Size, emptiness, membership, clearing, iteration
 * and removal all act directly on the map, so changes made through the view show in the map and
 * the other way round. Adding entries always throws UnsupportedOperationException. Calls that
 * remove entries first run the map's checkIsMutable.
 */
package com.ixvonix.lib;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MapEntrySet<K, V> extends MutableSetBase {
    public final BackingHashMap<K, V> backingMap;

    public MapEntrySet(final BackingHashMap<K, V> backingMap) {
        super();
        Intrinsics.checkNotNullParameter(backingMap, "backing");
        this.backingMap = backingMap;
    }

    @Override
    public final boolean add(Object o) {
        // The cast runs before the throw, so a non-entry argument raises ClassCastException rather
        // than UnsupportedOperationException.
        Intrinsics.checkNotNullParameter((Map.Entry) o, "element");
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(final Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        // Clearing the view empties the whole backing map.
        this.backingMap.clear();
    }

    /**
     * Returns `true` if all elements are in the collection, `false` if at least one is missing.
     */
    @Override
    public final boolean containsAll(final Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        return this.backingMap.containsAllEntries(collection);
    }

    /**
     * Returns the size of the collection.
     */
    @Override
    public final int getSize() {
        // Reads the map's size field on each call, so the value follows the map's current count.
        return this.backingMap.size;
    }

    /**
     * Checks if the collection contains an element.
     */
    public final boolean containsEntry(final Object o) {
        // Non-entry objects, including null, are simply not members, so contains returns false
        // instead of throwing.
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        final Map.Entry entry = (Map.Entry) o;
        Intrinsics.checkNotNullParameter(entry, "element");
        return this.backingMap.containsEntry(entry);
    }

    /**
     * Returns `true` if the collection contains an element.
     */
    @Override
    public final boolean contains(final Object o) {
        return containsEntry(o);
    }

    /**
     * Removes an element from the collection.
     */
    public final boolean removeEntry(final Object o) {
        // As in containsEntry, a non-entry or null gives false without touching the map.
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        final Map.Entry entry = (Map.Entry) o;
        Intrinsics.checkNotNullParameter(entry, "element");
        final BackingHashMap<K, V> backingHashMap = this.backingMap;
        backingHashMap.getClass();
        // The mutability check runs before the lookup, so it applies even when no entry would be
        // removed.
        backingHashMap.checkIsMutable();
        // An entry is removed only if its key is present and the stored value equals the entry's
        // value. With the map holding a=1, removing a=2 leaves it unchanged and returns false.
        final int key = backingHashMap.findKey((K) entry.getKey());
        if (key >= 0) {
            final V[] values = backingHashMap.values;
            Intrinsics.checkNotNull(values);
            // Intrinsics.areEqual treats two nulls as equal, so an entry with a null value matches
            // a stored null.
            if (Intrinsics.areEqual(values[key], entry.getValue())) {
                backingHashMap.removeAt(key);
                return true;
            }
        }
        return false;
    }

    /**
     * Removes an element from the collection.
     */
    @Override
    public final boolean remove(final Object o) {
        return removeEntry(o);
    }

    /**
     * Returns `true` if the set is empty.
     */
    @Override
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        final BackingHashMap<K, V> backingHashMap = this.backingMap;
        backingHashMap.getClass();
        // Each call creates a new EntryIterator bound to this map.
        return new BackingHashMap.EntryIterator<>(backingHashMap);
    }

    @Override
    public final boolean removeAll(final Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // The check runs before delegating, so it applies even for an empty argument.
        this.backingMap.checkIsMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(final Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // As in removeAll, mutability is checked before the base implementation runs, whatever the
        // argument holds.
        this.backingMap.checkIsMutable();
        return super.retainAll(collection);
    }
}
