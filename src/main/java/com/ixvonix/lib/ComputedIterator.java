/*
 * Lazily yields values that a subclass produces in computeNext, holding one value ahead in
 * nextValue between hasNext and next. hasNext drives the state field, and next consumes the held
 * value and sends the iterator back to the not-computed state.
 */
package com.ixvonix.lib;

import java.util.NoSuchElementException;

public abstract class ComputedIterator<T> extends BaseIterator<T> {
    // 1: value ready, 2: not computed, 3: done, 4: computing
    public int state = 2;
    public T nextValue;

    public abstract T computeNext();

    @Override
    public final boolean hasNext() {
        boolean z;
        // Calling hasNext while computeNext is still running (state 4), for example from inside
        // computeNext, ends in IllegalStateException.
        if (this.state != 4) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            int m = AchievementSubscriber.ordinalOf(this.state);
            if (m != 0) {
                if (m != 2) {
                    this.state = 4;
                    // A subclass ends the sequence by setting state to 3 inside computeNext; any
                    // other outcome marks the stored value as ready.
                    this.nextValue = computeNext();
                    int i = this.state;
                    if (i != 3) {
                        this.state = 1;
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }
        throw new IllegalStateException();
    }

    @Override
    public final T next() {
        if (hasNext()) {
            // Returning to state 2 makes the next hasNext compute afresh, and clearing nextValue
            // drops the iterator's reference to the value it hands out.
            this.state = 2;
            T t = this.nextValue;
            this.nextValue = null;
            return t;
        }
        throw new NoSuchElementException();
    }
}
