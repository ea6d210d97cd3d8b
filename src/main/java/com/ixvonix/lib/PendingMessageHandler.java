/*
 * Handler callback that, on any message, delivers the pending entries of the owning ConsumerHolder
 * to its result listener and stops early once the owner's limit is reached.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

public final class PendingMessageHandler implements Handler.Callback {
    public final ConsumerHolder owner;

    public PendingMessageHandler(ConsumerHolder consumerHolder) {
        this.owner = consumerHolder;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        Iterator it = this.owner.entries.iterator();
        while (it.hasNext()) {
            ConsumerHolder.PendingEntry next = (ConsumerHolder.PendingEntry) it.next();
            ConsumerHolder.ResultListener resultListener = this.owner.resultListener;
            if (!next.done && next.pending) {
                IntSet intSetBuild = next.builder.build();
                next.builder = new IntSet.Builder();
                // Replacing the builder and clearing pending before onResult keeps the entry from
                // being delivered again on the next message unless it is marked pending anew.
                next.pending = false;
                resultListener.onResult(next.key, intSetBuild);
            }
            // The limit is checked after every entry, flushed or not, so any entries after the
            // stopping point stay pending.
            if (this.owner.limit.isReached()) {
                break;
            }
        }
        return true;
    }
}
