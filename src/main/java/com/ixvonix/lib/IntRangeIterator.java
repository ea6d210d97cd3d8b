/*
 * Produces the integers from first to last inclusive, moving by step each time. next holds the
 * value to return, and hasMore stays true until last itself has been returned.
 */
package com.ixvonix.lib;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends kotlin.collections.IntIterator {

    public final int last;
    public int next;
    public boolean hasMore;
    public final int step;

    /**
     * The range is empty when step is positive and first > last, or when step is zero or negative
     * and first < last. Iteration ends only when next equals last, so last must be first plus a
     * whole multiple of step. Example: first=1, last=5, step=2 yields 1, 3 and 5, and a fourth
     * call throws.
     */
    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        if (step > 0) {
            if (first > last) {
                hasElements = false;
            }
        } else if (first < last) {
            hasElements = false;
        }
        this.hasMore = hasElements;
        this.next = !hasElements ? last : first;
    }

    @Override // kotlin.collections.IntIterator
    public final int nextInt() {
        int value = this.next;
        // Reaching last clears hasMore rather than advancing, so last is returned exactly once and
        // the following call throws.
        if (value == this.last) {
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + value;
        }
        return value;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasMore;
    }
}
