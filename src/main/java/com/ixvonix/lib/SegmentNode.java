/*
 * Implements one segment of a lock-free channel queue. It stores SEGMENT_SIZE cells in an atomic
 * array, two entries per cell. processSlot cancels a cell when a waiter is interrupted: it moves
 * the cell to a closed state with CAS and passes any send element to the queue's
 * onUndeliveredElement hook. For a receiver it runs cleanUp, which waits for the queue's
 * buffer-expansion counter to catch up before onSlotCleaned.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SegmentNode<E> extends SegmentBase<SegmentNode<E>> {
    public final ChannelQueue<E> queue;
    /**
     * Cell i uses index 2i, which processSlot reads as the element, and index 2i+1, which getState
     * and casState use as the state.
     */
    public final AtomicReferenceArray slots;

    public SegmentNode(long id, SegmentNode<E> prev, ChannelQueue<E> queue, int pointers) {
        super(id, prev, pointers);
        this.queue = queue;
        this.slots = new AtomicReferenceArray<>(ChannelConstants.SEGMENT_SIZE * 2);
    }

    @Override
    public final int getSegmentSize() {
        return ChannelConstants.SEGMENT_SIZE;
    }

    @Override
    public final void processSlot(int slot, CoroutineContext cause) {
        // Slot numbers from 0 to SEGMENT_SIZE-1 name receivers and higher ones name senders on the
        // same cell. With SEGMENT_SIZE = S, slot S+3 is a sender on cell 3, whose element is read
        // from index 6.
        boolean send = slot >= ChannelConstants.SEGMENT_SIZE;
        int i = slot - (send ? ChannelConstants.SEGMENT_SIZE : 0);
        Object element = slots.get(i * 2);
        while (true) {
            // Spins while the cell is WAITING, and re-reads the state until it
            // settles.
            Object state = getState(i);
            // A ResultCallback or Waiter state falls through to the cancellation CAS; every other
            // known state is handled inside this block.
            if (!(state instanceof ResultCallback) && !(state instanceof Waiter)) {
                // If the cell is already closed, only the entry at 2i is cleared. A sender's
                // element is still passed to the undelivered hook so it is not silently dropped.
                if (state == ChannelConstants.STATE_CLOSED_SEND || state == ChannelConstants.STATE_CLOSED_RECV) {
                    setStateLazy(i, null);
                    if (send) {
                        Function1<E, Unit> onUndeliveredElement = queue.onUndeliveredElement;
                        if (onUndeliveredElement != null) {
                            ActivityUtils.callUndeliveredElement(onUndeliveredElement, element, cause);
                        }
                    }
                    return;
                }
                if (state == ChannelConstants.STATE_WAITING) {
                    continue;
                }
                // Done, idle, buffered and terminated cells need no cancellation work, so the
                // method returns.
                if (state == ChannelConstants.STATE_DONE || state == ChannelConstants.STATE_IDLE || state == ChannelConstants.STATE_BUFFERED) {
                    return;
                }
                if (state == ChannelConstants.STATE_TERMINATED) {
                    return;
                }
                // Any other state object is outside the cell state machine and fails fast.
                throw new IllegalStateException(("unexpected state: " + state).toString());
            }
            // cancel waiter
            if (casState(i, state, send ? ChannelConstants.STATE_CLOSED_SEND : ChannelConstants.STATE_CLOSED_RECV)) {
                setStateLazy(i, null);
                cleanUp(i, !send);
                if (send) {
                    Function1<E, Unit> onUndeliveredElement = queue.onUndeliveredElement;
                    if (onUndeliveredElement != null) {
                        ActivityUtils.callUndeliveredElement(onUndeliveredElement, element, cause);
                    }
                }
                return;
            }
        }
    }

    /**
     * Returns true when the state at 2*slot+1 moved from expect to update. A failed compareAndSet
     * is retried only while the entry still holds expect, which is checked by reference identity.
     * Once the entry holds anything else it returns false without writing.
     */
    public final boolean casState(int slot, Object expect, Object update) {
        AtomicReferenceArray slots = this.slots;
        boolean success = true;
        int index = slot * 2 + 1;
        while (!slots.compareAndSet(index, expect, update)) {
            if (slots.get(index) != expect) {
                success = false;
                break;
            }
        }
        return success;
    }

    public final Object getState(int slot) {
        return slots.get(slot * 2 + 1);
    }

    /**
     * Only receiver cancellations touch the buffer-expansion counters; every call ends in
     * onSlotCleaned.
     */
    public final void cleanUp(int slot, boolean receiver) {
        if (receiver) {
            ChannelQueue<E> queue = this.queue;
            // Cells are numbered across segments, so with segment id 2 and slot 5 the index is 2*S
            // + 5.
            long globalIndex = id * ChannelConstants.SEGMENT_SIZE + slot;
            if (!queue.hasNoBuffer()) {
                // Wait until the buffer end has moved past this cell
                while (queue.bufferEndCounter() <= globalIndex) {}
                // The loop first polls up to EXPAND_WAIT_ITERATIONS times for the low 62 bits of
                // the expand counter to equal the buffer end. It re-reads the buffer end
                // afterwards, so a value that moved mid-check does not count.
                int iterations = ChannelConstants.EXPAND_WAIT_ITERATIONS;
                int attempt = 0;
                while (true) {
                    if (attempt >= iterations) {
                        AtomicLongFieldUpdater updater = ChannelQueue.expandCounterUpdater;
                        long current;
                        // Set the pause flag in the top bits of the counter
                        do {
                            current = updater.get(queue);
                        } while (!updater.compareAndSet(queue, current, 4611686018427387904L + (current & 0x3fffffffffffffffL)));
                        while (true) {
                            long end = queue.bufferEndCounter();
                            AtomicLongFieldUpdater counterUpdater = ChannelQueue.expandCounterUpdater;
                            long value = counterUpdater.get(queue);
                            long counter = value & 0x3fffffffffffffffL;
                            boolean paused = (value & 0x4000000000000000L) != 0L;
                            if (end == counter && end == queue.bufferEndCounter()) {
                                long last;
                                // Clear the pause flag again
                                do {
                                    last = counterUpdater.get(queue);
                                } while (!counterUpdater.compareAndSet(queue, last, 0L + (last & 0x3fffffffffffffffL)));
                                break;
                            }
                            if (!paused) {
                                // If another thread cleared the pause flag, this sets it again on
                                // the observed value. A failed CAS here just loops and re-reads.
                                counterUpdater.compareAndSet(queue, value, counter + 4611686018427387904L);
                            }
                        }
                        break;
                    }
                    long end = queue.bufferEndCounter();
                    if (end == (ChannelQueue.expandCounterUpdater.get(queue) & 0x3fffffffffffffffL) && end == queue.bufferEndCounter()) {
                        break;
                    }
                    attempt++;
                }
            }
        }
        onSlotCleaned();
    }

    public final void setStateLazy(int slot, Object value) {
        // Uses lazySet, an ordered write without a full fence, on index slot*2, the same index
        // processSlot reads the element from.
        slots.lazySet(slot * 2, value);
    }

    public final void setElement(int slot, Symbol value) {
        // set gives a volatile write to index slot*2+1, the index getState reads.
        slots.set(slot * 2 + 1, value);
    }
}
