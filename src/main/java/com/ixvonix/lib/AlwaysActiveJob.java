/*
 * A job state that is active in every case, returns itself from self, and takes its text from its
 * list-head base.
 */
package com.ixvonix.lib;

public final class AlwaysActiveJob extends LinkedListHead implements JobState {
    @Override
    public final AlwaysActiveJob self() {
        return this;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
