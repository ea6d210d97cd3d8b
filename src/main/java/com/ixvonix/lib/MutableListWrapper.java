/*
 * Presents a backing list as a mutable list with reversed positions and without copying it, so
 * every change lands in the backing list. Reads, writes and removals convert the index with
 * ListIndexUtils.reverseIndex, while add computes its own position.
 */
package com.ixvonix.lib;

import java.util.List;

public final class MutableListWrapper<T> extends AbstractMutableList<T> {

    // Positions are mapped onto the backing list in reverse order.
    public final List<T> backingList;

    public MutableListWrapper(List<T> backingList) {
        this.backingList = backingList;
    }

    @Override
    public final void add(int index, T element) {
        List<T> byIndex = this.backingList;
        if (!new IntRange2(0, size()).contains(index)) {
            throw new IndexOutOfBoundsException(Helpers.buildString("Position index ", index, " must be in range [").append(new IntRange2(0, size())).append("].").toString());
        }
        int size = size();
        // The insert position mirrors through size minus index. With 3 elements, index 0 appends
        // at the backing end and index 3 inserts at its front.
        byIndex.add(size - index, element);
    }

    @Override
    public final void clear() {
        this.backingList.clear();
    }

    @Override
    public final int size2() {
        return this.backingList.size();
    }

    @Override
    public final T removeAt(int i) {
        return this.backingList.remove(ListIndexUtils.reverseIndex(i, this));
    }

    @Override
    public final T get(int i) {
        return this.backingList.get(ListIndexUtils.reverseIndex(i, this));
    }

    @Override
    public final T set(int i, T element) {
        return this.backingList.set(ListIndexUtils.reverseIndex(i, this), element);
    }
}
