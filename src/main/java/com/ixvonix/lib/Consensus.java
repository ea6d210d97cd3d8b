/*
 * Fixes one shared outcome: the first caller whose proposal replaces the undecided marker sets the
 * result, and every later call gets that same value. Each call still passes its own input and the
 * decided value to completeDecision.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class Consensus<T> extends Transformer {

    public abstract MarkerSymbol tryDecide(Object p1);

    public abstract void completeDecision(T p1, Object p2);

    /**
     * Gives atomic reads and compare-and-set on _consensus; the name string must match the
     * declared field, or building the updater fails.
     */
    public static final AtomicReferenceFieldUpdater CONSENSUS_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Consensus.class, Object.class, "_consensus");

    private volatile Object _consensus;

    public Consensus() {
        this._consensus = MerchandiseLookup.NO_DECISION;
    }

    @Override
    public final Object apply(Object value) {
        Object current = CONSENSUS_UPDATER.get(this);
        if (current == MerchandiseLookup.NO_DECISION) {
            MarkerSymbol newProposal = tryDecide(value);
            // Re-read because another thread may have decided while tryDecide was running; in that
            // case this call's proposal is discarded.
            current = CONSENSUS_UPDATER.get(this);
            if (current == MerchandiseLookup.NO_DECISION) {
                // Only the first proposal to replace the undecided marker wins.
                boolean success;
                while (true) {
                    if (CONSENSUS_UPDATER.compareAndSet(this, MerchandiseLookup.NO_DECISION, newProposal)) {
                        success = true;
                        break;
                    }

                    // A failed swap while the marker is still present loops again; once any value
                    // has replaced it, the loop stops and that value is used.
                    if (CONSENSUS_UPDATER.get(this) != MerchandiseLookup.NO_DECISION) {
                        success = false;
                        break;
                    }
                }

                if (success) {
                    current = newProposal;
                } else {
                    current = CONSENSUS_UPDATER.get(this);
                }
            }
        }

        this.completeDecision((T) value, current);
        return current;
    }
}
