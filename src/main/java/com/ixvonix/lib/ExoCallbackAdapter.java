/*
 * Callback whose invoke branch is fixed by the constructor used: the first constructor sets kind
 * 0, and invoke then forwards the stored event time, index and timestamp, with the listener
 * argument, to a.V.
 */
package com.ixvonix.lib;

import com.applovin.exoplayer2.a.b;

public final class ExoCallbackAdapter implements com.applovin.exoplayer2.l.p.a, ConsumerHolder.EventListener2 {
    public final int kind;
    public final int index;
    public final long timeUs;
    public final Object target;

    public ExoCallbackAdapter(b.a eventTime, int i, long j) {
        this.kind = 0;
        this.target = eventTime;
        this.index = i;
        this.timeUs = j;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                com.applovin.exoplayer2.a.a.V((b.a) this.target, this.index, this.timeUs, (b) obj);
                return;
            default:
                ((EventDispatcher) obj).getClass();
                return;
        }
    }

    /**
     * Sets kind 1; its parameters come in a different order from the first constructor.
     */
    public ExoCallbackAdapter(int i, long j, EventDispatcher.EventTime eventTime) {
        this.kind = 1;
        this.target = eventTime;
        this.timeUs = j;
        this.index = i;
    }
}
